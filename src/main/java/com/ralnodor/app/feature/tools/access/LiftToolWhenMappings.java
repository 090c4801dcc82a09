/*
 * Builds a static table from LiftTool ordinals to switch case numbers: Plates 1, Percent 2, Timer
 * 3; any other slot stays 0.
 */
package com.ralnodor.app.feature.tools.access;

public abstract class LiftToolWhenMappings {
    public static final int[] $SwitchMap$com$ralnodor$app$feature$tools$access$LiftTool;

    static {
        int[] mapping = new int[LiftTool.values().length];
        // A NoSuchFieldError here is ignored so class init still completes, leaving that slot 0.
        try {
            mapping[LiftTool.Plates.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[LiftTool.Percent.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[LiftTool.Timer.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$com$ralnodor$app$feature$tools$access$LiftTool = mapping;
    }
}
