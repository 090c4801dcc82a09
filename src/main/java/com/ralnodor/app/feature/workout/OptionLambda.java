/*
 * Holds the arguments of one TimerOption call and repeats that call each time it is invoked with a
 * Composer and an Integer, returning Unit.
 */
package com.ralnodor.app.feature.workout;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Restarts TimerComponents.TimerOption on recomposition with the captured arguments.
public final class OptionLambda implements Function2 {

    public final int selectedKey;
    public final boolean selected;
    public final int value;

    public final androidx.compose.ui.Modifier modifier;

    public final Function0 onClick;

    public final int $$changed;

    /**
     * The parameters follow TimerOption's argument order. selectedKey and value are both int, so
     * swapping them compiles without error.
     */
    public OptionLambda(int selectedKey, boolean selected, int value, androidx.compose.ui.Modifier modifier, Function0 onClick, int changed) {

        this.selectedKey = selectedKey;
        this.selected = selected;
        this.value = value;
        this.modifier = modifier;
        this.onClick = onClick;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj1, Object obj2) {
        Composer composer = (Composer) obj1;
        ((Integer) obj2).getClass();
        // The flags get their lowest bit set before c_2.U, and the Integer argument is only cast,
        // never read.
        int changed = androidx.compose.runtime.c_2.U(this.$$changed | 1);
        TimerComponents.TimerOption(this.selectedKey, this.selected, this.value, this.modifier, this.onClick, composer, changed);
        return Unit.INSTANCE;
    }
}
