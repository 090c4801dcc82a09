/*
 * Calls GymScreens.LabelChip again with a captured label, color, enabled flag and click callback
 * when invoked with a Composer and an Integer, and returns Unit.
 */
package com.ralnodor.app.feature.gym.screens;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class GymCardLambda implements Function2 {
    public final String label;
    /**
     * The color is held as a long and passed unchanged to LabelChip.
     */
    public final long color;
    public final boolean enabled;
    public final Function0 onClick;
    public final int changedFlags;

    public GymCardLambda(String label, long color, boolean enabled, Function0 onClick, int changedFlags) {
        this.label = label;
        this.color = color;
        this.enabled = enabled;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // changedFlags 8 becomes 9 once the lowest bit is set, before c_2.U.
        int iU = androidx.compose.runtime.c_2.U(changedFlags | 1);
        GymScreens.LabelChip(label, color, enabled, onClick, composer, iU);
        return Unit.INSTANCE;
    }
}
