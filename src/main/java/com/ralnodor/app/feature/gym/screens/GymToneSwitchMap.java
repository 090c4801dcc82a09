package com.ralnodor.app.feature.gym.screens;

import com.ralnodor.app.feature.gym.model.GymHostingSummary;

// Maps GymHostingSummary.Tone ordinals to the case labels of the hosting status colour switch:
// 1 is the accent colour, 2 success, 3 warning; Quiet keeps 0 and takes the secondary text colour.
public abstract class GymToneSwitchMap {
    public static final int[] $SwitchMap$com$ralnodor$app$feature$gym$model$GymHostingSummary$Tone;

    static
    {
        int[] iArr = new int[GymHostingSummary.Tone.values().length];
        try
        {
            iArr[GymHostingSummary.Tone.Off.ordinal()] = 1;
        }
        catch ( NoSuchFieldError e )
        {
        }
        try
        {
            iArr[GymHostingSummary.Tone.Good.ordinal()] = 2;
        }
        catch ( NoSuchFieldError e )
        {
        }
        try
        {
            iArr[GymHostingSummary.Tone.Warning.ordinal()] = 3;
        }
        catch ( NoSuchFieldError e )
        {
        }
        $SwitchMap$com$ralnodor$app$feature$gym$model$GymHostingSummary$Tone = iArr;
    }
}
