/*
 * A zero-argument action on TutorialDemoData. Kind 0 clears its last-saved value, and any other
 * kind moves the current draft into the completed workout.
 */
package com.ralnodor.app.feature.tutorial;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TutorialStateCallback implements Function0 {
    public final int $kind;
    public final TutorialDemoData $demo;

    public TutorialStateCallback(TutorialDemoData tutorialDemoData, int kind) {
        this.$kind = kind;
        this.$demo = tutorialDemoData;
    }

    @Override
    public final Object invoke() {
        switch (this.$kind) {
            case 0:
                this.$demo.getLastSaved().setValue(null);
                return Unit.INSTANCE;
            default:
                TutorialDemoData tutorialDemoData = this.$demo;
                TutorialWorkoutDraft tutorialWorkoutDraft = tutorialDemoData.getCurrentDraft();
                // With no current draft nothing changes. Otherwise the draft is written to
                // completedWorkout before draft is set to null, so the workout is stored before
                // the draft slot empties.
                if (tutorialWorkoutDraft != null) {
                    tutorialDemoData.getCompletedWorkout().setValue(tutorialWorkoutDraft);
                    tutorialDemoData.getDraft().setValue(null);
                }
                return Unit.INSTANCE;
        }
    }
}
