/*
 * Callback that takes no arguments and whose result depends on caseIndex. Case 0 switches
 * TabNavigator to the Calendar tab. Case 1 returns whatever c_2.C gives for null. Cases 2 to 5 do
 * nothing. Any other index returns the WorkoutPlan.Focus serializer.
 */
package com.ralnodor.app.feature.program.plans;

import com.ralnodor.app.nav.AppTab;
import com.ralnodor.app.nav.TabNavigator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** No-argument callbacks of the plan screens, chosen by {@code caseIndex}. */
public final class PlanActions implements Function0 {
    public final int caseIndex;
    public PlanActions(int i) { this.caseIndex = i; }
    @Override public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                TabNavigator.INSTANCE.selectTab(AppTab.Calendar);
                return Unit.INSTANCE;
            case 1:
                return androidx.compose.runtime.c_2.C(null);
            case 2:
                return Unit.INSTANCE;
            case 3:
                return Unit.INSTANCE;
            case 4:
                return Unit.INSTANCE;
            case 5:
                return Unit.INSTANCE;
            // An index outside 0 to 5 returns a serializer object rather than Unit, so callers
            // cannot assume a Unit result for every index.
            default:
                return WorkoutPlan.Focus.Companion.serializer();
        }
    }
}
