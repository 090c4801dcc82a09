/*
 * Three static MutableState holders, each obtained from c_2.C(null), shared by any code in the
 * process that reads these fields.
 */
package com.ralnodor.app.feature.gym;

import androidx.compose.runtime.c_2;
import androidx.compose.runtime.MutableState;

public abstract class GymStates {
    public static final MutableState bannerState = c_2.C(null);
    public static final MutableState dialogState = c_2.C(null);
    public static final MutableState sheetState = c_2.C(null);
}
