/*
 * Changes the shown day by calling the callbacks' onShowDay with a date chosen by kind: one day
 * back, one day forward, or today.
 */
package com.ralnodor.app.feature.workout;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DateStepLambda implements Function0 {
    public final int kind;
    public final WorkoutScreenCallbacks callbacks;
    public final SessionScreenState dateState;

    public DateStepLambda(WorkoutScreenCallbacks callbacks, SessionScreenState dateState, int kind) {
        this.kind = kind;
        this.callbacks = callbacks;
        this.dateState = dateState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // getDate is read when the lambda is invoked, not when it is built, and the step
                // of one day is applied to that value.
                this.callbacks.getOnShowDay().invoke(this.dateState.getDate().minusDays(1L));
                return Unit.INSTANCE;
            case 1:
                this.callbacks.getOnShowDay().invoke(this.dateState.getDate().plusDays(1L));
                return Unit.INSTANCE;
            // Any kind other than 0 or 1 jumps to the state's today value instead of stepping.
            default:
                this.callbacks.getOnShowDay().invoke(this.dateState.getToday());
                return Unit.INSTANCE;
        }
    }
}
