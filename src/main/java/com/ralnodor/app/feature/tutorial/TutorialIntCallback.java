/*
 * A one-argument callback that writes an Integer into a TutorialExercise, and $kind, fixed at
 * construction, picks the field.
 */
package com.ralnodor.app.feature.tutorial;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TutorialIntCallback implements Function1 {
    public final int $kind;
    public final TutorialExercise $exercise;

    public TutorialIntCallback(TutorialExercise tutorialExercise, int kind) {
        this.$kind = kind;
        this.$exercise = tutorialExercise;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.$kind;
        // The argument must be an Integer: another type throws ClassCastException, and null throws
        // on unboxing.
        int intValue = ((Integer) obj).intValue();
        switch (kind) {
            case 0:
                this.$exercise.getSets().setIntValue(intValue);
                return Unit.INSTANCE;
            // Kind 0 sets the sets count, and every other kind, such as 1, sets reps.
            default:
                this.$exercise.getReps().setIntValue(intValue);
                return Unit.INSTANCE;
        }
    }
}
