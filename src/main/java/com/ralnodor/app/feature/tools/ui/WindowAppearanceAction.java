package com.ralnodor.app.feature.tools.ui;

import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.view.q0_2;
import androidx.core.view.t0_2;
import androidx.core.view.u0_2;
import androidx.core.view.v0_2;

import com.ralnodor.app.ui.components.DelayedFlingBehavior;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The type of target depends on kind: a Window for the default case, PlateCalculatorCallbacks for
 * 0, and DelayedFlingBehavior for 1.
 */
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
        // If target's type does not match kind, the cast throws ClassCastException.
        switch (kind) {
            default:
                androidx.core.view.S_2 strategy;
                Window window = (Window)target;
                androidx.core.view.S_2.l(window, false);
                View decorView = window.getDecorView();
                androidx.core.view.d_2 insetsController = new androidx.core.view.d_2(decorView, 3);
                // The strategy class is picked by API level: 35 and up, 30 to 34, or below 30.
                if (Build.VERSION.SDK_INT >= 35) {
                    strategy = new v0_2(window, insetsController);
                } else if (Build.VERSION.SDK_INT >= 30) {
                    strategy = new u0_2(window, insetsController);
                } else {
                    strategy = new t0_2(window, insetsController);
                }
                // A dark appearance turns both flags off and a light one turns them on.
                boolean lightBars = !dark;
                strategy.k(lightBars);
                strategy.j(lightBars);
                // Changes go to a copy of the current attributes. They take effect only when
                // setAttributes writes the copy back.
                WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                layoutParams.copyFrom(window.getAttributes());
                if (Build.VERSION.SDK_INT >= 30) {
                    q0_2.q(layoutParams);
                }
                if (Build.VERSION.SDK_INT >= 28) {
                    compat.WindowParamsCompat.applyApi28(layoutParams);
                }
                window.setAttributes(layoutParams);
                return Unit.INSTANCE;
            case 0:
                ((PlateCalculatorCallbacks)target).onNudge.invoke(dark);
                return Unit.INSTANCE;
            case 1:
                DelayedFlingBehavior delayedFlingBehavior = (DelayedFlingBehavior)target;
                boolean armed = dark;
                delayedFlingBehavior.armed = armed;
                // Disarming also clears startTime, so the next arming does not reuse an old start
                // time.
                if (!armed) {
                    delayedFlingBehavior.startTime = null;
                }
                return Unit.INSTANCE;
        }
    }
}
