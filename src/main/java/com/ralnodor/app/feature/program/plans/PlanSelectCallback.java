/*
 * Hands the captured WorkoutPlan to onSelect when invoked. Both caseIndex branches do the same
 * thing, so the index never changes the outcome.
 */
package com.ralnodor.app.feature.program.plans;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PlanSelectCallback implements Function0 {
    public final int caseIndex;
    public final WorkoutPlan plan;
    public final Function1 onSelect;
    /**
     * plan is stored as the reference given, so each invoke passes that same instance.
     */
    public PlanSelectCallback(Function1 onSelect, WorkoutPlan plan, int i) { this.caseIndex = i; this.onSelect = onSelect; this.plan = plan; }
    @Override public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                this.onSelect.invoke(this.plan);
                return Unit.INSTANCE;
            default:
                this.onSelect.invoke(this.plan);
                return Unit.INSTANCE;
        }
    }
}
