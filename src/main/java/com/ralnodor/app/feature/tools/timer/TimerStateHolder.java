/*
 * Holds one shared static MutableState, timerState, made at class load.
 */
package com.ralnodor.app.feature.tools.timer;

import androidx.compose.runtime.c_2;
import androidx.compose.runtime.MutableState;

public abstract class TimerStateHolder {
    public static final MutableState timerState = c_2.C(null);
}
