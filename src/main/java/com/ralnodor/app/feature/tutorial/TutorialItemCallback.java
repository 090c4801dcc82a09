/*
 * A zero-argument tutorial action tied to one TutorialExercise. Kind 0 moves the director to a
 * RunnerScreen step for the exercise's id, and any other kind highlights that exercise through a
 * TutorialItemKey.
 */
package com.ralnodor.app.feature.tutorial;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TutorialItemCallback implements Function0 {
    public final int $kind;
    public final TutorialDirector $director;
    public final TutorialExercise $exercise;

    public TutorialItemCallback(TutorialDirector tutorialDirector, TutorialExercise tutorialExercise, int kind) {
        this.$kind = kind;
        this.$director = tutorialDirector;
        this.$exercise = tutorialExercise;
    }

    @Override
    public final Object invoke() {
        switch (this.$kind) {
            case 0:
                // The id is read from the exercise when the action runs, not at construction.
                this.$director.setTutorialStep(new RunnerScreen(this.$exercise.getId()));
                return Unit.INSTANCE;
            default:
                this.$director.setHighlight(new TutorialItemKey(this.$exercise.getId()));
                return Unit.INSTANCE;
        }
    }
}
