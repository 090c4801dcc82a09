package com.ralnodor.app.feature.tools.timer;

import androidx.compose.runtime.c_2;
import androidx.compose.runtime.o0_2;

/**
 * One static holder, so every reader shares a single timerState.
 */
public abstract class TimerStateHolder {
    public static final o0_2 timerState = c_2.C(null);
}
