/*
 * Serves as a click handler that starts or cancels the shared RestTimerManager timer for one named
 * item. It decides from the TimerState held in a Compose State at the moment it runs, and every
 * variant value follows the same path.
 */
package com.ralnodor.app.feature.workout;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.MutableStateFlow;

// Toggles the rest timer for the named item: cancels it if it is active for that item, else starts it.
public final class ConfirmAction implements Function0 {

    public final int variant;
    public final String name;
    public final int index;
    public final androidx.compose.runtime.State state;

    /**
     * index is used only by start, while name is used both to test the current timer and to start
     * a new one.
     */
    public ConfirmAction(String name, int index, androidx.compose.runtime.State state, int variant) {

        this.variant = variant;
        this.name = name;
        this.index = index;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        int index = this.index;
        String name = this.name;

        switch (this.variant) {
            case 0:
                {
                    // The State is read inside invoke rather than in the constructor, so a click
                    // sees the timer as it is now, not as it was when this handler was built.
                    TimerState state = (TimerState) this.state.getValue();

                    if (state.isActive(name)) {

                        RestTimerManager.INSTANCE.reset();

                    } else {

                        MutableStateFlow flow = RestTimerManager.mutableState;
                        RestTimerManager.INSTANCE.start(index, name);

                    }

                    return Unit.INSTANCE;
                }

            default:
                {
                    TimerState state2 = (TimerState) this.state.getValue();

                    if (state2.isActive(name)) {

                        RestTimerManager.INSTANCE.reset();

                    } else {

                        MutableStateFlow flow = RestTimerManager.mutableState;
                        RestTimerManager.INSTANCE.start(index, name);

                    }

                    return Unit.INSTANCE;
                }
        }
    }
}
