/*
 * Process-wide timer state held in static MutableState fields: the active engine, the selected
 * timer, a running flag, and flags for screen-on, close requests and dock visibility. clearTimer
 * pauses the engine, nulls the engine and selection, and sets the running flag false;
 * keepScreenOn, closeRequested, dockVisible and dock are left unchanged.
 */
package com.ralnodor.app.feature.tools.timer;

import androidx.compose.runtime.c_2;
import androidx.compose.runtime.MutableState;

public abstract class TimerSession {
    public static final MutableState selectedTimer;
    public static final MutableState isRunning;
    public static final MutableState activeTimer = c_2.C(null);
    /** Whether the running timer shows full screen rather than as the mini timer: isRunning itself. */
    public static final MutableState<Boolean> expanded;
    public static final MutableState<Boolean> isExpanded;
    public static final MutableState<Boolean> keepScreenOn = c_2.C(Boolean.TRUE);
    public static final MutableState<Boolean> closeRequested = c_2.C(Boolean.FALSE);
    public static final MutableState<Boolean> dockVisible = c_2.C(Boolean.FALSE);
    /** The dock the root overlays draw for a running timer, a composable taking a Modifier; null without one. */
    public static Object dock;

    static {
        Boolean bool = Boolean.FALSE;
        selectedTimer = c_2.C(null);
        isRunning = c_2.C(bool);
        // expanded and isExpanded are the same object as isRunning, so a write to any one of them
        // changes all three.
        expanded = isRunning;
        isExpanded = expanded;
    }

    public static void clearTimer() {
        GymTimerEngine timer = getActiveTimer();
        if (timer != null) {
            // Pausing has to come before activeTimer is cleared, because afterwards no field in
            // this class still reaches the engine.
            timer.pause();
        }
        activeTimer.setValue(null);
        selectedTimer.setValue(null);
        Boolean bool = Boolean.FALSE;
        isRunning.setValue(bool);
    }

    public static void stop() {
        clearTimer();
    }

    public static void setDockVisible(boolean visible) {
        dockVisible.setValue(visible);
    }

    /**
     * current, currentTimer and engine each return getActiveTimer().
     */
    public static GymTimerEngine current() {
        return getActiveTimer();
    }

    public static GymTimerEngine currentTimer() {
        return getActiveTimer();
    }

    public static GymTimerEngine engine() {
        return getActiveTimer();
    }

    public static GymTimerEngine getActiveTimer() {
        return (GymTimerEngine) activeTimer.getValue();
    }
}
