/*
 * Click action that passes its captured plan to the onSelectPlan callback of ScreenCallbacks. Both
 * branches of the kind switch make that same call, so any kind value selects the stored plan.
 */
package com.ralnodor.app.feature.tools.access;

import com.ralnodor.app.feature.gym.screens.ScreenCallbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SelectPlanAction implements Function0 {
    public final ScreenCallbacks callbacks;
    public final ToolsAccess.Plan plan;
    public final int kind;

    public SelectPlanAction(ScreenCallbacks callbacks, ToolsAccess.Plan plan, int kind) {
        this.kind = kind;
        this.callbacks = callbacks;
        this.plan = plan;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The callback is fetched from callbacks on each click, not captured when the
                // action is built.
                this.callbacks.getOnSelectPlan().invoke(this.plan);
                return Unit.INSTANCE;
            default:
                this.callbacks.getOnSelectPlan().invoke(this.plan);
                return Unit.INSTANCE;
        }
    }
}
