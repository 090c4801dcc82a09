/*
 * A zero-argument action that clears focus through the captured FocusClearLambda and then runs the
 * wrapped action. Both kind branches do exactly the same thing.
 */
package com.ralnodor.app.feature.workout;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class WorkoutCombinedAction implements Function0 {
    public final int $kind;
    public final Function0 $action;
    public final FocusClearLambda $focusClear;

    public WorkoutCombinedAction(FocusClearLambda focusClearLambda, Function0 function0, int kind) {
        this.$kind = kind;
        this.$focusClear = focusClearLambda;
        this.$action = function0;
    }

    @Override
    public final Object invoke() {
        switch (this.$kind) {
            case 0:
                // Because focus is cleared first, an exception from the action cannot skip the
                // clear.
                this.$focusClear.invoke();
                this.$action.invoke();
                return Unit.INSTANCE;
            default:
                this.$focusClear.invoke();
                this.$action.invoke();
                return Unit.INSTANCE;
        }
    }
}
