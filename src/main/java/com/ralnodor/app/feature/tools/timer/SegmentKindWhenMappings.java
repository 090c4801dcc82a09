/*
 * Builds a static table from SegmentKind ordinals to switch case numbers: Prep 1, Work 2, Rest 3;
 * any other slot stays 0.
 */
package com.ralnodor.app.feature.tools.timer;

public abstract class SegmentKindWhenMappings {
    public static final int[] $SwitchMap$com$ralnodor$app$feature$tools$timer$SegmentKind;

    static {
        int[] mapping = new int[SegmentKind.values().length];
        // A NoSuchFieldError here is ignored so class init still completes, leaving that slot 0.
        try {
            mapping[SegmentKind.Prep.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[SegmentKind.Work.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[SegmentKind.Rest.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$com$ralnodor$app$feature$tools$timer$SegmentKind = mapping;
    }
}
