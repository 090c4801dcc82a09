/*
 * Composable body that re-invokes TimerComposables.ActionChip with a captured scheme, label, icon,
 * backgroundColor, contentColor, content description, enabled flag, modifier and click callback.
 */
package com.ralnodor.app.feature.tools.timer;

import androidx.compose.runtime.c_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.graphics.y;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TimerRowContent implements Function2 {
    public final ClockScheme style;
    public final String label;
    public final ImageVector icon;
    public final y backgroundColor;
    public final y contentColor;
    public final String contentDescription;
    public final boolean enabled;
    public final Modifier modifier;
    /**
     * Passed through to ActionChip; this class never calls it.
     */
    public final Function0 onClick;
    /**
     * First flag word; invoke sets its lowest bit and passes it through c_2.U, so 4 becomes 5.
     */
    public final int changedFlags;
    /**
     * Second flag word, handed to ActionChip as stored after the first.
     */
    public final int changedFlags2;

    public TimerRowContent(ClockScheme style, String label, ImageVector icon, y backgroundColor, y contentColor, String contentDescription, boolean enabled, Modifier modifier, Function0 onClick, int changedFlags, int changedFlags2) {
        this.style = style;
        this.label = label;
        this.icon = icon;
        this.backgroundColor = backgroundColor;
        this.contentColor = contentColor;
        this.contentDescription = contentDescription;
        this.enabled = enabled;
        this.modifier = modifier;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object changed) {
        Composer composer = (Composer) obj;
        ((Integer) changed).getClass();
        int updateChangedFlags = c_2.U(this.changedFlags | 1);
        Function0 onClick = this.onClick;
        int changedFlags2 = this.changedFlags2;
        // Arguments follow ActionChip's order, with the composer and then both flag words. The
        // incoming changed value is cast but never consulted, so this wrapper makes no skip check
        // of its own.
        TimerComposables.ActionChip(this.style, this.label, this.icon, this.backgroundColor, this.contentColor, this.contentDescription, this.enabled, this.modifier, onClick, composer, updateChangedFlags, changedFlags2);
        return Unit.INSTANCE;
    }
}
