/*
 * Composable body that re-invokes TimerComposables.TimerClock with every captured argument,
 * including leading, center and trailing content slots and three flag words.
 */
package com.ralnodor.app.feature.tools.timer;

import androidx.compose.runtime.c_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TimerFullContent implements Function2 {
    public final String title;
    public final String subtitle;
    /**
     * Color as a raw long, forwarded to TimerClock without conversion.
     */
    public final long color;
    public final ClockLamp lamp;
    public final String label;
    public final Modifier modifier;
    public final ClockSizing sizing;
    public final ClockScheme style;
    /**
     * Composable slots forwarded untouched; this class never invokes them itself.
     */
    public final Function2 leadingContent;
    public final Function2 centerContent;
    public final Function2 trailingContent;
    /**
     * First flag word; its lowest bit is set before c_2.U, so 16 becomes 17.
     */
    public final int changedFlags;
    /**
     * Second flag word; it goes through c_2.U without any bit being set.
     */
    public final int changedFlags2;
    /**
     * Third flag word; passed to TimerClock as stored.
     */
    public final int changedFlags3;

    public TimerFullContent(String title, String subtitle, long color, ClockLamp lamp, String label, Modifier modifier, ClockSizing sizing, ClockScheme style, Function2 leadingContent, Function2 centerContent, Function2 trailingContent, int changedFlags, int changedFlags2, int changedFlags3) {
        this.title = title;
        this.subtitle = subtitle;
        this.color = color;
        this.lamp = lamp;
        this.label = label;
        this.modifier = modifier;
        this.sizing = sizing;
        this.style = style;
        this.leadingContent = leadingContent;
        this.centerContent = centerContent;
        this.trailingContent = trailingContent;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
        this.changedFlags3 = changedFlags3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object changed) {
        Composer composer = (Composer) obj;
        ((Integer) changed).getClass();
        int updateChangedFlags = c_2.U(this.changedFlags | 1);
        int updateChangedFlags2 = c_2.U(this.changedFlags2);
        String subtitle = this.subtitle;
        Function2 trailingContent = this.trailingContent;
        int changedFlags3 = this.changedFlags3;
        // The three flag words follow the composer in constructor order, so reordering the
        // constructor's last three arguments would change which word TimerClock gets in each slot.
        // The incoming changed value is only cast.
        TimerComposables.TimerClock(this.title, subtitle, this.color, this.lamp, this.label, this.modifier, this.sizing, this.style, this.leadingContent, this.centerContent, trailingContent, composer, updateChangedFlags, updateChangedFlags2, changedFlags3);
        return Unit.INSTANCE;
    }
}
