/*
 * Captures every argument of one NavStepButton call in final fields and replays that call when
 * invoked with a Composer and an Integer, returning Unit; the Integer is unboxed but its value is
 * never used.
 */
package com.ralnodor.app.feature.workout;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Restarts WorkoutExerciseUiKt.NavStepButton on recomposition with the captured arguments.
public final class ActionLambda2 implements Function2 {

    public final String label;
    public final androidx.compose.ui.Modifier modifier;
    public final boolean selected;
    public final boolean enabled;
    public final boolean visible;
    public final Function0 onClick;

    public final int changed;

    /**
     * The three booleans arrive in the same order NavStepButton takes them, so swapping enabled,
     * visible or selected at a call site still compiles but changes the button.
     */
    public ActionLambda2(String label, boolean enabled, boolean visible, boolean selected,
                         Function0 onClick, androidx.compose.ui.Modifier modifier, int changed) {
        this.label = label;
        this.enabled = enabled;
        this.selected = selected;
        this.visible = visible;
        this.onClick = onClick;
        this.modifier = modifier;

        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj1, Object obj2) {
        Composer composer = (Composer) obj1;
        ((Integer) obj2).intValue();
        // The captured flag word gets its lowest bit set before it goes through c_2.U, and the
        // result becomes the call's last argument.
        int changed = androidx.compose.runtime.c_2.U(this.changed | 1);
        WorkoutExerciseUiKt.NavStepButton(
                this.label,
                this.enabled,
                this.visible,
                this.selected,
                this.onClick,
                this.modifier,
                composer,
                changed);
        return Unit.INSTANCE;
    }
}
