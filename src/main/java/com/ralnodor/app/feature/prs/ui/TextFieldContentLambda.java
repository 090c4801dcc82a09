/*
 * Re-invokes PrsTextField with fourteen captured arguments, from label through contentPadding,
 * followed by the composer from invoke's first argument and three flag values. There is no
 * variant: every invoke makes the same call with the same captured values, and the integer passed
 * to invoke is only cast to Integer.
 */
package com.ralnodor.app.feature.prs.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TextFieldContentLambda implements Function2 {
    public final String label;
    public final Function1 onValueChange;
    public final String text;
    public final androidx.compose.ui.Modifier modifier;
    public final androidx.compose.ui.text.TextStyle textStyle;
    public final int maxLines;
    public final boolean singleLine;
    public final int minLines;
    public final int keyboardType;
    public final int imeAction;
    public final int capitalization;
    public final Function0 onFocusDone;
    public final androidx.compose.ui.focus.FocusRequester focusRequester;
    public final androidx.compose.foundation.layout.PaddingValues contentPadding;
    /**
     * First changed word; invoke sets bit 0 on it before passing it through U.
     */
    public final int changed;
    /**
     * Second changed word; passed through U as stored, without bit 0 added.
     */
    public final int changed1;
    /**
     * Forwarded to PrsTextField unchanged as its last argument.
     */
    public final int defaultFlags;

    public TextFieldContentLambda(String label, Function1 onValueChange, String text, androidx.compose.ui.Modifier modifier, androidx.compose.ui.text.TextStyle textStyle, int maxLines, boolean singleLine, int minLines, int keyboardType, int imeAction, int capitalization, Function0 onFocusDone, androidx.compose.ui.focus.FocusRequester focusRequester, androidx.compose.foundation.layout.PaddingValues contentPadding, int changed, int changed1, int defaultFlags) {
        this.label = label;
        this.onValueChange = onValueChange;
        this.text = text;
        this.modifier = modifier;
        this.textStyle = textStyle;
        this.maxLines = maxLines;
        this.singleLine = singleLine;
        this.minLines = minLines;
        this.keyboardType = keyboardType;
        this.imeAction = imeAction;
        this.capitalization = capitalization;
        this.onFocusDone = onFocusDone;
        this.focusRequester = focusRequester;
        this.contentPadding = contentPadding;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaultFlags = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Arguments keep the constructor's order with the composer inserted after contentPadding,
        // so a change to PrsTextField's parameter list needs the same change here; swapping
        // same-typed ints such as maxLines, minLines, keyboardType, imeAction or capitalization
        // would still compile but pass wrong values.
        PrsComposables.PrsTextField(this.label, this.onValueChange, this.text, this.modifier, this.textStyle, this.maxLines, this.singleLine, this.minLines, this.keyboardType, this.imeAction, this.capitalization, this.onFocusDone, this.focusRequester, this.contentPadding, composer, androidx.compose.runtime.c_2.U(this.changed | 1), androidx.compose.runtime.c_2.U(this.changed1), this.defaultFlags);
        return Unit.INSTANCE;
    }
}
