/*
 * A one-argument callback whose behavior is set by the variant fixed at construction. It plays a
 * haptic through the held helper and then writes the received value into one MutableState. Variant
 * 0 stores a String as it is, and any other variant wraps a PerformanceSessionPlan in a new
 * SessionPlanHolder before storing it.
 */
package com.ralnodor.app.feature.prs.ui.sessions;

import androidx.compose.runtime.MutableState;

import com.ralnodor.app.feature.prs.model.PerformanceSessionPlan;
import com.ralnodor.app.feature.prs.ui.HapticHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PlanSelectionCallback implements Function1 {
    public final int variant;
    public final HapticHelper hapticHelper;
    public final MutableState state;

    public PlanSelectionCallback(HapticHelper hapticHelper, MutableState state, int i) {
        this.variant = i;
        this.hapticHelper = hapticHelper;
        this.state = state;
    }

    @Override
    public final Object invoke(Object value) {
        // The argument is cast according to the variant, so a value of the other type throws
        // ClassCastException before any haptic plays or the state changes.
        switch (this.variant) {
            case 0:
                String text = (String) value;
                HapticHelper helper = this.hapticHelper;
                helper.performHaptic(4);
                this.state.setValue(text);
                return Unit.INSTANCE;
            default:
                PerformanceSessionPlan plan = (PerformanceSessionPlan) value;
                this.hapticHelper.performHaptic(3);
                this.state.setValue(new SessionPlanHolder(plan));
                return Unit.INSTANCE;
        }
    }
}
