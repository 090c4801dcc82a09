/*
 * Acts as a no-argument callback whose variant chooses what is written to one captured
 * MutableState. The choices are a fixed true, false or null, an integer increment, or, for variant
 * 6, a change to the shared RestTimerManager. Variants 3 and 6 cast the current value to Number
 * and to TimerState, so a state of another type fails with ClassCastException only when the
 * callback runs.
 */
package com.ralnodor.app.feature.workout;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Callback that updates a captured state holder; the variant selects the update.
public final class StateUpdateAction implements Function0 {

    public final int variant;
    public final androidx.compose.runtime.MutableState state;

    public StateUpdateAction(androidx.compose.runtime.MutableState state, int variant) {
        this.variant = variant;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                {
                    // Variants 0 and 1 play a click haptic before setting true, while variant 12
                    // sets true with no haptic.
                    Haptics.INSTANCE.click();
                    Boolean value = Boolean.TRUE;
                    this.state.setValue(value);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Haptics.INSTANCE.click();
                    Boolean value2 = Boolean.TRUE;
                    this.state.setValue(value2);
                    return Unit.INSTANCE;
                }

            case 2:
                {
                    // Variants 2, 4, 5 and 7, and any value not listed, write false with no
                    // haptic.
                    Boolean value3 = false;
                    this.state.setValue(value3);
                    return Unit.INSTANCE;
                }

            case 3:
                {
                    androidx.compose.runtime.MutableState state = this.state;
                    // Reading, adding one and writing back are separate steps. For example, 4
                    // becomes 5, and Integer.MAX_VALUE wraps to Integer.MIN_VALUE.
                    state.setValue(((Number) state.getValue()).intValue() + 1);
                    return Unit.INSTANCE;
                }

            case 4:
                this.state.setValue(false);
                return Unit.INSTANCE;

            case 5:
                this.state.setValue(false);
                return Unit.INSTANCE;

            case 6:
                {
                    // The captured state is read here only to choose the branch, and every write
                    // goes to RestTimerManager's own fields.
                    TimerState state = (TimerState) this.state.getValue();

                    // A ringing timer is reset to idle; a running one is cancelled.
                    if (state.isRinging()) {
                        RestTimerManager.INSTANCE.dismissRingingNotification();
                        // Clearing deadlineMillis and then publishing a fresh TimerState replaces
                        // the ringing state without going through reset.
                        RestTimerManager.deadlineMillis = null;
                        TimerState timerState = new TimerState();
                        RestTimerManager.mutableState.setValue(timerState);

                    } else {

                        RestTimerManager.INSTANCE.reset();

                    }

                    return Unit.INSTANCE;
                }

            case 7:
                {
                    Boolean value4 = false;
                    this.state.setValue(value4);
                    return Unit.INSTANCE;
                }

            case 8:
                // Variants 8 through 11 each write null.
                this.state.setValue(null);
                return Unit.INSTANCE;

            case 9:
                this.state.setValue(null);
                return Unit.INSTANCE;

            case 10:
                this.state.setValue(null);
                return Unit.INSTANCE;

            case 11:
                this.state.setValue(null);
                return Unit.INSTANCE;

            case 12:
                {
                    Boolean value5 = Boolean.TRUE;
                    this.state.setValue(value5);
                    return Unit.INSTANCE;
                }

            default:
                {
                    Boolean value6 = false;
                    this.state.setValue(value6);
                    return Unit.INSTANCE;
                }
        }
    }
}
