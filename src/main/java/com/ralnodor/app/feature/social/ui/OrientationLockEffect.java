/*
 * Cleanup result for a disposable effect. When disposed, it shows the system bars again through
 * the stored insets controller and sets the activity's requested orientation back to the saved
 * value. Each step is skipped when its stored value is null, so a null controller or a null
 * orientation leaves that part of the window as it is.
 */
package com.ralnodor.app.feature.social.ui;

import android.app.Activity;

public final class OrientationLockEffect implements androidx.compose.runtime.DisposableEffectResult {
    public final androidx.core.view.WindowInsetsControllerCompat insetsController;
    public final Integer previousOrientation;
    public final Activity activity;

    public OrientationLockEffect(androidx.core.view.WindowInsetsControllerCompat insetsController, Integer previousOrientation,
            Activity activity) {
        this.insetsController = insetsController;
        this.previousOrientation = previousOrientation;
        this.activity = activity;
    }

    @Override
    public final void dispose() {
        androidx.core.view.WindowInsetsControllerCompat controller = this.insetsController;
        if (controller != null) {
            // Bring the hidden system bars back
            controller.show(7);
        }
        Integer orientation = this.previousOrientation;
        if (orientation != null) {
            activity.setRequestedOrientation(orientation);
        }
    }
}
