/*
 * A zero-argument action that moves the TutorialDirector along, with $kind selecting the change.
 * Kinds 0, 1, 2 and 4 set the tutorial step to a shared screen instance, kind 3 highlights the
 * plate calculator, and any other kind clears the highlight.
 */
package com.ralnodor.app.feature.tutorial;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TutorialStepCallback implements Function0 {
    public final int $kind;
    public final TutorialDirector $director;

    public TutorialStepCallback(TutorialDirector tutorialDirector, int kind) {
        this.$kind = kind;
        this.$director = tutorialDirector;
    }

    @Override
    public final Object invoke() {
        switch (this.$kind) {
            case 0:
                this.$director.setTutorialStep(BodyPartScreen.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                this.$director.setTutorialStep(ExerciseListScreen.INSTANCE);
                return Unit.INSTANCE;
            case 2:
                this.$director.setTutorialStep(BuilderScreen.INSTANCE);
                return Unit.INSTANCE;
            case 3:
                // A new PlateCalculatorStep is built on each call, but all instances compare
                // equal, so repeated highlights match.
                this.$director.setHighlight(new PlateCalculatorStep());
                return Unit.INSTANCE;
            case 4:
                this.$director.setTutorialStep(SessionScreen.INSTANCE);
                return Unit.INSTANCE;
            default:
                this.$director.setHighlight(null);
                return Unit.INSTANCE;
        }
    }
}
