package com.ralnodor.app.feature.prs.data;

/**
 * Maps PrBackend.Kind ordinals to case numbers 1 to 4 for Permission, CheckFailed, BadValue and
 * ForeignKey; any other kind stays 0.
 */
public abstract class PrBackendKinds {
    // Ordinal lookup table for switches over PrBackend$Kind.
    public static final int[] $SwitchMap$com$ralnodor$app$feature$prs$data$PrBackend$Kind;

    static {
        int[] mapping = new int[PrBackend.Kind.values().length];
        // Each store has its own try block, so a constant missing at run time leaves only its slot
        // at 0 instead of failing class setup.
        try {
            mapping[PrBackend.Kind.Permission.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[PrBackend.Kind.CheckFailed.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[PrBackend.Kind.BadValue.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[PrBackend.Kind.ForeignKey.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$ralnodor$app$feature$prs$data$PrBackend$Kind = mapping;
    }
}
