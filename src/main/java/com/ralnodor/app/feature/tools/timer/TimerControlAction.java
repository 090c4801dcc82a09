/*
 * Function0 click handler whose behaviour is picked by which. Case 0 calls TimerSession.clearTimer
 * unless the engine is both running and in its work phase; in that case it only sets the shared
 * state to true. Any other value sets that state to false and toggles the engine, pausing it when
 * running and starting it otherwise.
 */
package com.ralnodor.app.feature.tools.timer;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TimerControlAction implements Function0 {
    public final int which;
    public final GymTimerEngine timer;
    public final MutableState state;

    public TimerControlAction(GymTimerEngine timer, MutableState state, int i) {
        this.which = i;
        this.timer = timer;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.which) {
            case 0:
                GymTimerEngine timer = this.timer;
                // A paused engine, or a running one outside its work phase, is cleared at once;
                // only a running work phase is held back.
                if (!timer.isRunning() || !timer.isInWork()) {
                    TimerSession.clearTimer();
                } else {
                    this.state.setValue(Boolean.TRUE);
                }
                return Unit.INSTANCE;
            default:
                this.state.setValue(Boolean.FALSE);
                GymTimerEngine timer2 = this.timer;
                if (timer2.isRunning()) {
                    timer2.pause();
                } else {
                    timer2.start();
                }
                return Unit.INSTANCE;
        }
    }
}
