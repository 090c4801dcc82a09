package com.ralnodor.app.feature.gym;

import androidx.compose.runtime.c_2;
import androidx.compose.runtime.l0_2;
import androidx.compose.runtime.o0_2;

/**
 * Both holders are created once, when this class is first initialized.
 */
public abstract class GymLocals {
    public static final l0_2 counterLocal = c_2.z(0);
    public static final o0_2 pendingState = c_2.C(null);
}
