package com.ralnodor.app.feature.tools.timer;

import androidx.compose.runtime.c_2;
import androidx.compose.runtime.MutableState;

/**
 * Static holders, so a single timer state is shared across the process.
 */
public abstract class TimerSession {
    public static final MutableState selectedTimer;
    public static final MutableState isRunning;
    public static final MutableState activeTimer = c_2.C(null);

    static {
        Boolean bool = Boolean.FALSE;
        selectedTimer = c_2.C(null);
        isRunning = c_2.C(bool);
    }

    /**
     * Pauses the engine before dropping its reference so it is not left running. With no active
     * timer it only resets the three holders.
     */
    public static void clearTimer() {
        GymTimerEngine timer = getActiveTimer();
        if (timer != null) {
            timer.pause();
        }
        activeTimer.setValue(null);
        selectedTimer.setValue(null);
        Boolean bool = Boolean.FALSE;
        isRunning.setValue(bool);
    }

    public static GymTimerEngine getActiveTimer() {
        return (GymTimerEngine) activeTimer.getValue();
    }
}
