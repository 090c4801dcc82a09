/*
 * Maps each PerformanceInputStyle ordinal to 1 for Mass or 2 for Speed and leaves any other
 * constant at 0. A constant missing at run time is skipped by its catch.
 */
package com.ralnodor.app.feature.prs.ui;

import com.ralnodor.app.feature.prs.model.PerformanceInputStyle;

public abstract class InputStyleWhenMappings {
    public static final int[] $SwitchMap$com$ralnodor$app$feature$prs$model$PerformanceInputStyle;

    static {
        int[] is = new int[PerformanceInputStyle.values().length];
        try {
            is[PerformanceInputStyle.Mass.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[PerformanceInputStyle.Speed.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$ralnodor$app$feature$prs$model$PerformanceInputStyle = is;
    }
}
