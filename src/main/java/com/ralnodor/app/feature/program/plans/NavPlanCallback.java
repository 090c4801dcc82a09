/*
 * Navigation callback that takes no arguments and acts on the held NavHostController according to
 * caseIndex. Cases 0 and 1, and any index other than 2, pop the back stack. Case 2 passes the
 * controller, SellPlan.INSTANCE, null and 6 to p_2.m. Every branch returns Unit.
 */
package com.ralnodor.app.feature.program.plans;

import com.ralnodor.app.nav.SellPlan;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NavPlanCallback implements Function0 {
    public final int caseIndex;
    public final androidx.navigation.NavHostController navController;
    /**
     * caseIndex is fixed at construction, so one instance always runs the same branch.
     */
    public NavPlanCallback(androidx.navigation.NavHostController navController, int i) { this.caseIndex = i; this.navController = navController; }
    @Override public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                this.navController.popBackStack();
                return Unit.INSTANCE;
            case 1:
                this.navController.popBackStack();
                return Unit.INSTANCE;
            case 2:
                androidx.navigation.p_2.m(this.navController, SellPlan.INSTANCE, null, 6);
                return Unit.INSTANCE;
            default:
                this.navController.popBackStack();
                return Unit.INSTANCE;
        }
    }
}
