/*
 * Holds one PlaceholderTextField call: the text value, its change callback, placeholder, modifier,
 * line limits, text style, keyboard type, colour and the change and defaults masks. invoke replays
 * the call with the given Composer. It sets the lowest bit of the change mask before c_2.U, so 8
 * becomes 9, and passes the defaults mask unchanged.
 */
package com.ralnodor.app.feature.program.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ProgramItemContent implements Function2 {
    public final String value;
    public final Function1 onValueChange;
    public final String placeholder;
    public final Modifier modifier;
    /**
     * maxLines and singleLine are passed straight through, and nothing here checks that they
     * agree.
     */
    public final int maxLines;
    public final boolean singleLine;
    public final TextStyle textStyle;
    /**
     * keyboardType is an int code handed as is to PlaceholderTextField; it is not resolved here.
     */
    public final int keyboardType;
    public final long textColor;
    public final int changed;
    public final int defaults;

    public ProgramItemContent(String value, Function1 onValueChange, String placeholder, Modifier modifier, int maxLines, boolean singleLine, TextStyle textStyle, int keyboardType, long textColor, int changed, int defaults) {
        this.value = value;
        this.onValueChange = onValueChange;
        this.placeholder = placeholder;
        this.modifier = modifier;
        this.maxLines = maxLines;
        this.singleLine = singleLine;
        this.textStyle = textStyle;
        this.keyboardType = keyboardType;
        this.textColor = textColor;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int iUpdateChangedFlags = androidx.compose.runtime.c_2.U(this.changed | 1);
        long textColor = this.textColor;
        int defaults = this.defaults;
        ProgramComposablesKt.PlaceholderTextField(this.value, this.onValueChange, this.placeholder, this.modifier, this.maxLines, this.singleLine, this.textStyle, this.keyboardType, textColor, composer, iUpdateChangedFlags, defaults);
        return Unit.INSTANCE;
    }
}
