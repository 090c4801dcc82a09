/*
 * A zero-argument menu action for the workout screen. Each call first clears focus, then runs one
 * WorkoutScreenActions handler chosen by the $kind fixed at construction.
 */
package com.ralnodor.app.feature.workout;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class WorkoutMenuAction implements Function0 {
    public final int $kind;
    public final WorkoutScreenActions $actions;
    public final FocusClearLambda $focusClear;

    public WorkoutMenuAction(FocusClearLambda focusClearLambda, WorkoutScreenActions workoutScreenActions, int kind) {
        this.$kind = kind;
        this.$focusClear = focusClearLambda;
        this.$actions = workoutScreenActions;
    }

    @Override
    public final Object invoke() {
        // The kinds map as follows: 0 toggles completed, 1 toggles opt-out, 2 toggles sides, 3
        // opens the note, 4 the percent, 5 goes to previous and 6 to next. Any other value, such
        // as 7 or a negative, opens the summary.
        switch (this.$kind) {
            case 0:
                // In every branch focus is cleared before the handler is fetched and run, so the
                // clear happens even if the handler throws.
                this.$focusClear.invoke();
                this.$actions.getOnToggleCompleted().invoke();
                return Unit.INSTANCE;
            case 1:
                this.$focusClear.invoke();
                this.$actions.getOnToggleOptOut().invoke();
                return Unit.INSTANCE;
            case 2:
                this.$focusClear.invoke();
                this.$actions.getOnToggleSides().invoke();
                return Unit.INSTANCE;
            case 3:
                this.$focusClear.invoke();
                this.$actions.getOnNote().invoke();
                return Unit.INSTANCE;
            case 4:
                this.$focusClear.invoke();
                this.$actions.getOnPercent().invoke();
                return Unit.INSTANCE;
            case 5:
                this.$focusClear.invoke();
                this.$actions.getOnPrevious().invoke();
                return Unit.INSTANCE;
            case 6:
                this.$focusClear.invoke();
                this.$actions.getOnNext().invoke();
                return Unit.INSTANCE;
            default:
                this.$focusClear.invoke();
                this.$actions.getOnSummary().invoke();
                return Unit.INSTANCE;
        }
    }
}
