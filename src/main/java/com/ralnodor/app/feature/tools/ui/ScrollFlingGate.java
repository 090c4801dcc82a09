/*
 * Nested scroll hook that fires a callback held in state when the gate is enabled, the source
 * check against 1 passes and the available offset has vertical movement; it returns 0L whether or
 * not the callback runs.
 */
package com.ralnodor.app.feature.tools.ui;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

/** Runs the stored callback when enabled and a scroll from source kind 1 has a vertical component. */
public final class ScrollFlingGate implements androidx.compose.ui.input.nestedscroll.a_2 {
    public final MutableState enabledState;
    public final MutableState onFlingState;

    public ScrollFlingGate(MutableState enabledState, MutableState onFlingState) {
        this.enabledState = enabledState;
        this.onFlingState = onFlingState;
    }

    @Override
    public long L(int source, long available) {
        // Both states are read on each call, so a new flag or callback takes effect on the next
        // scroll.
        boolean enabled = (Boolean) enabledState.getValue();
        if (enabled && androidx.compose.ui.input.nestedscroll.c_2.a(source, 1)) {
            if (geometry.ChartPoint.getY(available) != 0.0f) {
                ((Function0)onFlingState.getValue()).invoke();
            }
        }
        return 0L;
    }
}
