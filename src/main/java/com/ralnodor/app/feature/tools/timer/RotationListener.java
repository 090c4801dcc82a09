/*
 * Turns raw device orientation readings into a rotation angle kept in a shared float state.
 * Readings from 60 to 120 degrees store -90, and readings from 240 to 300 store 90. Any other
 * reading, including -1 for an unknown or flat device, leaves the last stored angle in place.
 */
package com.ralnodor.app.feature.tools.timer;

import android.content.Context;
import android.view.OrientationEventListener;

import androidx.compose.runtime.MutableFloatState;

public final class RotationListener extends OrientationEventListener {
    public final MutableFloatState orientationState;

    public RotationListener(Context context, MutableFloatState state) {
        super(context);
        this.orientationState = state;
    }

    @Override
    public final void onOrientationChanged(int orientation) {
        if (orientation == -1) {
            return;
        }
        MutableFloatState orientationState = this.orientationState;
        // Example: a reading of 90 stores -90 and 270 stores 90, while 0 or 180 stores nothing.
        if (60 <= orientation && orientation < 121) {
            ((MutableFloatState) orientationState).setFloatValue(-90.0f);
        } else if (240 <= orientation && orientation < 301) {
            ((MutableFloatState) orientationState).setFloatValue(90.0f);
        }
    }
}
