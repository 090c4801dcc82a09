package com.ralnodor.app.feature.gym;

import androidx.compose.runtime.c_2;
import androidx.compose.runtime.o0_2;

/**
 * Three separate holders, each created with null and shared by all callers.
 */
public abstract class GymStates {
    public static final o0_2 bannerState = c_2.C(null);
    public static final o0_2 dialogState = c_2.C(null);
    public static final o0_2 sheetState = c_2.C(null);
}
