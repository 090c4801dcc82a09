/*
 * Captures every argument of GymUiComponents.InfoCard and, when invoked with a Composer and an
 * Integer, calls InfoCard again with the same values and returns Unit. Nothing is recomputed
 * between calls; each invocation reuses the fields exactly as the constructor stored them,
 * including the two flag words.
 */
package com.ralnodor.app.feature.gym.ui;

import androidx.compose.runtime.c_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class GymBrushSlotLambda implements Function2 {
    public final Modifier modifier;
    public final String title;
    public final String subtitle;
    /**
     * Despite its name this field is a Color object, passed in InfoCard's fourth position after
     * subtitle, while the separate long color goes fifth.
     */
    public final Color brush;
    public final long color;
    public final Function3 content;
    public final ComposableLambda slot;
    public final int changedFlags;
    public final int extraFlags;

    public GymBrushSlotLambda(Modifier modifier, String str, String str2, Color brush, long j2, Function3 function3, ComposableLambda composableLambda, int i2, int i3) {
        this.modifier = modifier;
        this.title = str;
        this.subtitle = str2;
        this.brush = brush;
        this.color = j2;
        this.content = function3;
        this.slot = composableLambda;
        this.changedFlags = i2;
        this.extraFlags = i3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // The Integer argument is unboxed and dropped; only changedFlags gets bit 0 set (ORed with
        // 1) before c_2.U, while extraFlags passes through untouched.
        GymUiComponents.InfoCard(this.modifier, this.title, this.subtitle, this.brush, this.color, this.content, this.slot, (Composer) obj, c_2.U(this.changedFlags | 1), this.extraFlags);
        return Unit.INSTANCE;
    }
}
