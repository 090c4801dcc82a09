package com.ralnodor.app.feature.calendar;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Binds one value (the cell's date, the chip's client tag or the option's source choice, whichever
 * the variant's handler takes) to a CalendarCallbacks handler so a click can fire it with no
 * arguments. Variant picks the handler: 0, 5 and 10 select client; 1, 3 and 8 select date; 2
 * starts a new workout; 4 and any value above 11 remove client; 6 and 11 toggle editing; 7 and 9
 * select source. The new-workout and toggle-editing handlers take no argument; each other handler
 * is cast to Function1 only at call time, so a handler of another type fails only when clicked.
 */
public final class CalendarClickDispatcher implements Function0 {
    public final int variant;
    public final CalendarCallbacks workoutActions;
    public final Object workout;

    public CalendarClickDispatcher(CalendarCallbacks workoutActions, Object workoutFull, int variant) {
        this.variant = variant;
        this.workoutActions = workoutActions;
        this.workout = workoutFull;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                ((Function1) this.workoutActions.getOnSelectClient()).invoke(this.workout);
                return Unit.INSTANCE;
            case 1:
                ((Function1) this.workoutActions.getOnSelectDate()).invoke(this.workout);
                return Unit.INSTANCE;
            case 2:
                ((Function0) this.workoutActions.getOnNewWorkout()).invoke();
                return Unit.INSTANCE;
            case 3:
                ((Function1) this.workoutActions.getOnSelectDate()).invoke(this.workout);
                return Unit.INSTANCE;
            case 4:
                ((Function1) this.workoutActions.getOnRemoveClient()).invoke(this.workout);
                return Unit.INSTANCE;
            case 5:
                ((Function1) this.workoutActions.getOnSelectClient()).invoke(this.workout);
                return Unit.INSTANCE;
            case 6:
                ((Function0) this.workoutActions.getOnToggleEditingClients()).invoke();
                return Unit.INSTANCE;
            case 7:
                ((Function1) this.workoutActions.getOnSelectSource()).invoke(this.workout);
                return Unit.INSTANCE;
            case 8:
                ((Function1) this.workoutActions.getOnSelectDate()).invoke(this.workout);
                return Unit.INSTANCE;
            case 9:
                ((Function1) this.workoutActions.getOnSelectSource()).invoke(this.workout);
                return Unit.INSTANCE;
            case 10:
                ((Function1) this.workoutActions.getOnSelectClient()).invoke(this.workout);
                return Unit.INSTANCE;
            case 11:
                ((Function0) this.workoutActions.getOnToggleEditingClients()).invoke();
                return Unit.INSTANCE;
            default:
                ((Function1) this.workoutActions.getOnRemoveClient()).invoke(this.workout);
                return Unit.INSTANCE;
        }
    }
}
