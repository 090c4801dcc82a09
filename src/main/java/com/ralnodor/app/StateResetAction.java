/*
 * Writes one value into a single MutableState when invoked, so one class can serve many callbacks.
 * Most types write false, true, null or CalendarScreen.INSTANCE, while types 13 and 14 move a
 * YearMonth held in the state back or forward by one month. type is final, so an instance always
 * performs the same write.
 */
package com.ralnodor.app;

import androidx.compose.runtime.MutableState;

import com.ralnodor.app.feature.tutorial.CalendarScreen;

import java.time.YearMonth;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StateResetAction implements Function0 {
    /**
     * Selects the write in invoke; values 0 to 28 have their own case, and any other value falls
     * to the default, which writes null.
     */
    public final int type;
    public final MutableState state;

    public StateResetAction(MutableState state, int type) {
        this.type = type;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Types 0, 10, 11, 15, 17, 18 and 28 write false; 12, 16 and 19 write true; 7 and 8 write
        // CalendarScreen.INSTANCE; all the rest, the default included, write null. Every branch
        // returns Unit.INSTANCE.
        switch (type) {
            case 0:
                state.setValue(false);
                return Unit.INSTANCE;
            case 1:
                state.setValue(null);
                return Unit.INSTANCE;
            case 2:
                state.setValue(null);
                return Unit.INSTANCE;
            case 3:
                state.setValue(null);
                return Unit.INSTANCE;
            case 4:
                state.setValue(null);
                return Unit.INSTANCE;
            case 5:
                state.setValue(null);
                return Unit.INSTANCE;
            case 6:
                state.setValue(null);
                return Unit.INSTANCE;
            case 7:
                state.setValue(CalendarScreen.INSTANCE);
                return Unit.INSTANCE;
            case 8:
                state.setValue(CalendarScreen.INSTANCE);
                return Unit.INSTANCE;
            case 9:
                state.setValue(null);
                return Unit.INSTANCE;
            case 10:
                state.setValue(false);
                return Unit.INSTANCE;
            case 11:
                state.setValue(false);
                return Unit.INSTANCE;
            case 12:
                state.setValue(true);
                return Unit.INSTANCE;
            case 13:
                MutableState mutableState = state;
                // The state must hold a non-null YearMonth here, or the cast or the call throws;
                // minusMonths rolls the year, so January becomes December of the year before.
                mutableState.setValue(((YearMonth) mutableState.getValue()).minusMonths(1L));
                return Unit.INSTANCE;
            case 14:
                MutableState mutableState2 = state;
                // Same precondition as type 13; plusMonths turns December into January of the next
                // year.
                mutableState2.setValue(((YearMonth) mutableState2.getValue()).plusMonths(1L));
                return Unit.INSTANCE;
            case 15:
                state.setValue(false);
                return Unit.INSTANCE;
            case 16:
                state.setValue(true);
                return Unit.INSTANCE;
            case 17:
                state.setValue(false);
                return Unit.INSTANCE;
            case 18:
                state.setValue(false);
                return Unit.INSTANCE;
            case 19:
                state.setValue(true);
                return Unit.INSTANCE;
            case 20:
                state.setValue(null);
                return Unit.INSTANCE;
            case 21:
                state.setValue(null);
                return Unit.INSTANCE;
            case 22:
                state.setValue(null);
                return Unit.INSTANCE;
            case 23:
                state.setValue(null);
                return Unit.INSTANCE;
            case 24:
                state.setValue(null);
                return Unit.INSTANCE;
            case 25:
                state.setValue(null);
                return Unit.INSTANCE;
            case 26:
                state.setValue(null);
                return Unit.INSTANCE;
            case 27:
                state.setValue(null);
                return Unit.INSTANCE;
            case 28:
                state.setValue(false);
                return Unit.INSTANCE;
            default:
                state.setValue(null);
                return Unit.INSTANCE;
        }
    }
}
