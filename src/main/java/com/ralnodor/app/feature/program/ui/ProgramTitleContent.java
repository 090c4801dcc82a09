/*
 * Stores one StyledText call's text, style, packed colour, modifier, size and change mask, and
 * replays it through invoke with the Composer it is given. StyledText takes no defaults mask, so
 * only the change mask is passed, with its lowest bit set before c_2.U; for example, 12 becomes
 * 13.
 */
package com.ralnodor.app.feature.program.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ProgramTitleContent implements Function2 {
    public final String text;
    public final TextStyle style;
    /**
     * The colour is kept in its packed long form and passed through unchanged.
     */
    public final long color;
    public final Modifier modifier;
    public final float size;
    public final int changed;

    public ProgramTitleContent(String text, TextStyle style, long color, Modifier modifier, float size, int changed) {
        this.text = text;
        this.style = style;
        this.color = color;
        this.modifier = modifier;
        this.size = size;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int iUpdateChangedFlags = androidx.compose.runtime.c_2.U(this.changed | 1);
        TextStyle textStyle = this.style;
        Modifier modifier = this.modifier;
        float size = this.size;
        ProgramComposablesKt.StyledText(this.text, textStyle, this.color, modifier, size, composer, iUpdateChangedFlags);
        return Unit.INSTANCE;
    }
}
