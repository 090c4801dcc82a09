/*
 * Composable body that re-invokes ClockPartsKt.TimerLabel with the captured title, subtitle,
 * color, width and height.
 */
package com.ralnodor.app.feature.tools.timer;

import androidx.compose.runtime.c_2;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TimerLabelContent implements Function2 {
    public final String title;
    public final String subtitle;
    /**
     * Color as a raw long, forwarded unchanged.
     */
    public final long color;
    public final float width;
    public final float height;
    public final int changedFlags;

    public TimerLabelContent(String title, String subtitle, long color, float width, float height, int changedFlags) {
        this.title = title;
        this.subtitle = subtitle;
        this.color = color;
        this.width = width;
        this.height = height;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object changed) {
        Composer composer = (Composer) obj;
        ((Integer) changed).intValue();
        // Only changedFlags feeds the call, with its lowest bit set and passed through c_2.U, so 0
        // becomes 1. The incoming changed value is cast and then dropped.
        int updateChangedFlags = c_2.U(this.changedFlags | 1);
        ClockPartsKt.TimerLabel(this.title, this.subtitle, this.color, this.width, this.height, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
