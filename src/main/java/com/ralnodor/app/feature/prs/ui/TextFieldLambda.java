/*
 * Replays one of two text-entry composables from captured strings, callbacks and flag words when
 * invoked with a Composer and an int. The constructor chosen fixes kind: the first sets 0 and
 * leads to PrsComposables.LabeledTextField, and the second sets 1 and leads to
 * ToolsUiHelpers.BarWeightDialog. Both targets take the flags and composer first and the strings
 * and callbacks after, but each branch prepares the flags differently.
 */
package com.ralnodor.app.feature.prs.ui;

import com.ralnodor.app.feature.tools.ui.ToolsUiHelpers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TextFieldLambda implements Function2 {
    public final int kind;
    public final String label;
    public final Function1 onValueChange;
    public final String hint;
    public final Function0 onClick;
    public final Function0 onAction;
    public final int changedFlags;
    public final int defaultFlags;

    /**
     * The first string argument goes into label and the second into hint, which is the order in
     * which they reach LabeledTextField.
     */
    public TextFieldLambda(String hint, String label, Function1 onValueChange, Function0 onClick, Function0 onAction,
            int changedFlags, int defaultFlags) {
        this.kind = 0;
        this.label = hint;
        this.hint = label;
        this.onValueChange = onValueChange;
        this.onClick = onClick;
        this.onAction = onAction;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Keeps label and hint as named and sets kind 1. The two constructors are told apart only by
     * whether the Function1 comes second or third.
     */
    public TextFieldLambda(String label, Function1 onValueChange, String hint, Function0 onClick, Function0 onAction,
            int changedFlags, int defaultFlags) {
        this.kind = 1;
        this.label = label;
        this.onValueChange = onValueChange;
        this.hint = hint;
        this.onClick = onClick;
        this.onAction = onAction;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Integer) changedArg).intValue();
        switch (this.kind) {
            case 0: {
                // changedFlags gets the low bit set and goes first, with defaultFlags passed
                // unchanged second.
                int changed = androidx.compose.runtime.c_2.U(this.changedFlags | 1);
                Function0 onAction = this.onAction;
                int defaultFlags = this.defaultFlags;
                String label = this.label;
                String hint = this.hint;
                Function1 onValueChange = this.onValueChange;
                // onClick here is the captured field, since no local of that name is declared.
                PrsComposables.LabeledTextField(changed, defaultFlags, composer, label, hint, onClick, onAction, onValueChange);
                return Unit.INSTANCE;
            }
            default: {
                // In this branch defaultFlags is the one given the low bit, and it is passed
                // second, after the unchanged changedFlags.
                int changed = androidx.compose.runtime.c_2.U(this.defaultFlags | 1);
                String hint = this.hint;
                Function0 onAction = this.onAction;
                int changedFlags = this.changedFlags;
                String label = this.label;
                Function1 onValueChange = this.onValueChange;
                ToolsUiHelpers.BarWeightDialog(changedFlags, changed, composer, label, hint, onClick, onAction, onValueChange);
                return Unit.INSTANCE;
            }
        }
    }
}
