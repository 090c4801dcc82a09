package com.ralnodor.app.feature.tools.timer;

import android.content.Context;
import android.view.OrientationEventListener;

import androidx.compose.runtime.b0_2;
import androidx.compose.runtime.MutableFloatState;

public final class RotationListener extends OrientationEventListener {
    public final b0_2 orientationState;

    public RotationListener(Context context, b0_2 state) {
        super(context);
        this.orientationState = state;
    }

    @Override
    public final void onOrientationChanged(int orientation) {
        // -1 means the device orientation is unknown, so it is ignored.
        if (orientation == -1) {
            return;
        }
        b0_2 orientationState = this.orientationState;
        // Only the bands 60 to 120 and 240 to 300 degrees update the state; other angles keep the
        // last value.
        if (60 <= orientation && orientation < 121) {
            ((MutableFloatState) orientationState).setFloatValue(-90.0f);
        } else if (240 <= orientation && orientation < 301) {
            ((MutableFloatState) orientationState).setFloatValue(90.0f);
        }
    }
}
