/*
 * Zero-argument callback whose kind decides what target is cast to and what the boolean means.
 * Kind 0 treats target as plate calculator callbacks and passes the boolean to the nudge handler.
 * Kind 1 treats it as a fling behaviour and uses the boolean as the armed flag. Any other kind
 * treats it as a window, sets it up edge to edge and takes the bar appearance from the boolean.
 */
package com.ralnodor.app.feature.tools.ui;

import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.view.WindowInsetsControllerCompat;

import com.ralnodor.app.ui.components.DelayedFlingBehavior;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class WindowAppearanceAction implements Function0 {
    public final int kind;
    public final Object target;
    public final boolean dark;

    public WindowAppearanceAction(Object target, boolean dark, int kind) {
        this.kind = kind;
        this.target = target;
        this.dark = dark;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            default:
                WindowInsetsControllerCompat strategy;
                Window window = (Window)target;
                // Turning off decor fitting lets content draw behind the system bars.
                androidx.core.view.WindowCompat.setDecorFitsSystemWindows(window, false);
                View decorView = window.getDecorView();
                // The controller picks its strategy by API level: 35 and up, 30 to 34, or below 30.
                strategy = new WindowInsetsControllerCompat(window, decorView);
                // The bars get the light appearance only when dark is false.
                boolean lightBars = !dark;
                strategy.setAppearanceLightStatusBars(lightBars);
                strategy.setAppearanceLightNavigationBars(lightBars);
                WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                // Copying the current attributes first means only the fields changed below differ
                // when the params are set back.
                layoutParams.copyFrom(window.getAttributes());
                // setFitInsetsTypes exists only from API 30 and the cutout mode only from API 28,
                // hence the version checks.
                if (Build.VERSION.SDK_INT >= 30) {
                    layoutParams.setFitInsetsTypes(0);
                }
                if (Build.VERSION.SDK_INT >= 28) {
                    layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                }
                window.setAttributes(layoutParams);
                return Unit.INSTANCE;
            case 0:
                ((PlateCalculatorCallbacks)target).getOnNudge().invoke(dark);
                return Unit.INSTANCE;
            case 1:
                DelayedFlingBehavior delayedFlingBehavior = (DelayedFlingBehavior)target;
                boolean armed = dark;
                delayedFlingBehavior.setArmed(armed);
                // Disarming also clears reachedEndAt, so the next arming does not reuse an old start
                // time.
                if (!armed) {
                    delayedFlingBehavior.setReachedEndAt(null);
                }
                return Unit.INSTANCE;
        }
    }
}
