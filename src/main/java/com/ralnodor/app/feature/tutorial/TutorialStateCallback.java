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
                this.$demo.lastSaved.setValue(null);
                return Unit.INSTANCE;
            default:
                TutorialDemoData tutorialDemoData = this.$demo;
                TutorialWorkoutDraft tutorialWorkoutDraft = tutorialDemoData.currentDraft();
                if (tutorialWorkoutDraft != null) {
                    tutorialDemoData.completedWorkout.setValue(tutorialWorkoutDraft);
                    tutorialDemoData.draft.setValue(null);
                }
                return Unit.INSTANCE;
        }
    }
}
