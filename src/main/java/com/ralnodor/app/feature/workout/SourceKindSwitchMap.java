/*
 * Table from SourceKind ordinals to switch case numbers: Mine 1, Coach 2 and Plan 3, with any
 * other constant at 0. Each slot is set in its own guard, so one constant that doesn't resolve
 * leaves the others set.
 */
package com.ralnodor.app.feature.workout;

public abstract class SourceKindSwitchMap {
    public static final int[] $SwitchMap$com$ralnodor$app$feature$workout$SourceKind;

    static {
        int[] mapping = new int[SourceKind.values().length];
        try {
            mapping[SourceKind.Mine.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[SourceKind.Coach.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[SourceKind.Plan.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$ralnodor$app$feature$workout$SourceKind = mapping;
    }
}
