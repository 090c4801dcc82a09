/*
 * Wraps a session-plan action as a no-argument function: invoking it passes the captured plan to
 * one of two callbacks held by SessionCallbacks, chosen by variant.
 */
package com.ralnodor.app.feature.prs.ui.sessions;

import com.ralnodor.app.feature.prs.model.PerformanceSessionPlan;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PlanActionLambda implements Function0 {
    public final int variant;
    public final SessionCallbacks callbacks;
    public final PerformanceSessionPlan plan;

    public PlanActionLambda(SessionCallbacks sessionCallbacks, PerformanceSessionPlan performanceSessionPlan, int variant) {
        this.variant = variant;
        this.callbacks = sessionCallbacks;
        this.plan = performanceSessionPlan;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            // Variant 0 routes to the second callback; every other value, for example 1, routes to
            // the first.
            case 0:
                this.callbacks.getOnSecond().invoke(this.plan);
                return Unit.INSTANCE;
            default:
                this.callbacks.getOnFirst().invoke(this.plan);
                return Unit.INSTANCE;
        }
    }
}
