/*
 * Stores fifteen constructor arguments and, on invoke with a Composer and an Integer, passes them
 * back into GymUiComponents.GymTextField in the same order, returning Unit. Twelve are the text
 * field's own parameters; the last three are flag words, two for changes and one extra.
 */
package com.ralnodor.app.feature.gym.ui;

import androidx.compose.runtime.c_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class GymFullTextLambda implements Function2 {
    public final String title;
    /**
     * A Function1, so the callback receives one argument, unlike the Function0 click callback held
     * by GymClickableLambda.
     */
    public final Function1 onClick;
    public final Modifier modifier;
    public final String text;
    public final int width;
    public final int height;
    public final boolean selected;
    public final TextStyle textStyle;
    public final int iconRes;
    public final boolean enabled;
    public final int padding;
    public final boolean visible;
    public final int changedFlags;
    public final int changedFlags2;
    public final int extraFlags;

    public GymFullTextLambda(String str, Function1 function1, Modifier modifier, String str2, int i2, int i3, boolean z, TextStyle textStyle2, int i4, boolean z2, int i5, boolean z3, int i6, int i7, int i8) {
        this.title = str;
        this.onClick = function1;
        this.modifier = modifier;
        this.text = str2;
        this.width = i2;
        this.height = i3;
        this.selected = z;
        this.textStyle = textStyle2;
        this.iconRes = i4;
        this.enabled = z2;
        this.padding = i5;
        this.visible = z3;
        this.changedFlags = i6;
        this.changedFlags2 = i7;
        this.extraFlags = i8;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // Only the first flag word is ORed with 1 before c_2.U; changedFlags2 goes through c_2.U
        // as given, so stored values 8 and 8 are sent as 9 and 8. extraFlags is forwarded raw.
        GymUiComponents.GymTextField(this.title, this.onClick, this.modifier, this.text, this.width, this.height, this.selected, this.textStyle, this.iconRes, this.enabled, this.padding, this.visible, (Composer) obj, c_2.U(this.changedFlags | 1), c_2.U(this.changedFlags2), this.extraFlags);
        return Unit.INSTANCE;
    }
}
