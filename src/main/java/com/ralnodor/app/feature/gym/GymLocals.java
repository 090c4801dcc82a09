/*
 * Two static Compose state holders shared process-wide: an int state starting at 0 and one
 * obtained from c_2.C(null).
 */
package com.ralnodor.app.feature.gym;

import androidx.compose.runtime.c_2;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

public abstract class GymLocals {
    public static final MutableIntState counterLocal = androidx.compose.runtime.SnapshotIntStateKt.mutableIntStateOf(0);
    public static final MutableState pendingState = c_2.C(null);
}
