/*
 * Captures the arguments of GymUiComponents.LabeledInputField and re-issues the call on invoke
 * with the given Composer, returning Unit. Three strings, a Function1 callback, two ints, a
 * boolean, a float and a TextStyle are forwarded in constructor order, followed by the two flag
 * words.
 */
package com.ralnodor.app.feature.gym.ui;

import androidx.compose.runtime.c_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.text.TextStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class GymTitledLambda implements Function2 {
    public final String title;
    public final String subtitle;
    public final Function1 onClick;
    public final String label;
    public final int width;
    public final int height;
    public final boolean selected;
    public final float alpha;
    public final TextStyle textStyle;
    public final int changedFlags;
    public final int extraFlags;

    public GymTitledLambda(String str, String str2, Function1 function1, String str3, int i2, int i3, boolean z, float f, TextStyle textStyle2, int i4, int i5) {
        this.title = str;
        this.subtitle = str2;
        this.onClick = function1;
        this.label = str3;
        this.width = i2;
        this.height = i3;
        this.selected = z;
        this.alpha = f;
        this.textStyle = textStyle2;
        this.changedFlags = i4;
        this.extraFlags = i5;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // Only changedFlags gets bit 0 set before c_2.U; a value that already has it, such as 7,
        // is sent unchanged, while 6 becomes 7.
        GymUiComponents.LabeledInputField(this.title, this.subtitle, this.onClick, this.label, this.width, this.height, this.selected, this.alpha, this.textStyle, (Composer) obj, c_2.U(this.changedFlags | 1), this.extraFlags);
        return Unit.INSTANCE;
    }
}
