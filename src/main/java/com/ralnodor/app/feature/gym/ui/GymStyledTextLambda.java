/*
 * Replays GymUiComponents.AnimatedText with the stored text, TextStyle, long colour value,
 * Modifier and float spacing, using the Composer passed to invoke and returning Unit.
 */
package com.ralnodor.app.feature.gym.ui;

import androidx.compose.runtime.c_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class GymStyledTextLambda implements Function2 {
    public final String text;
    public final TextStyle textStyle;
    public final long color;
    public final Modifier modifier;
    public final float spacing;
    public final int changedFlags;
    public final int extraFlags;

    public GymStyledTextLambda(String str, TextStyle textStyle2, long j2, Modifier modifier, float f, int i2, int i3) {
        this.text = str;
        this.textStyle = textStyle2;
        this.color = j2;
        this.modifier = modifier;
        this.spacing = f;
        this.changedFlags = i2;
        this.extraFlags = i3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // The Integer argument is unboxed only for its type check; changedFlags is ORed with 1, so
        // 0 becomes 1, before c_2.U, and extraFlags is forwarded unchanged.
        GymUiComponents.AnimatedText(this.text, this.textStyle, this.color, this.modifier, this.spacing, (Composer) obj, c_2.U(this.changedFlags | 1), this.extraFlags);
        return Unit.INSTANCE;
    }
}
