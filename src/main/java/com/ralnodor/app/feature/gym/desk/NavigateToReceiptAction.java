/*
 * A no-argument callback that passes navController and a new GymReceiptRoute to
 * androidx.navigation.p_2.m with null and 6. The route is built from gymId, the sale's id and
 * true. The variant is stored, but both branches make the same call.
 */
package com.ralnodor.app.feature.gym.desk;

import com.ralnodor.app.feature.gym.GymReceiptRoute;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NavigateToReceiptAction implements Function0 {
    public final int variant;
    public final androidx.navigation.NavHostController navController;
    public final String gymId;
    public final Sale sale;

    public NavigateToReceiptAction(androidx.navigation.NavHostController d_2, String str, Sale sale, int i) {
        this.variant = i;
        this.navController = d_2;
        this.gymId = str;
        this.sale = sale;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // The sale id is read at invocation time, so sale must be non-null when the
                // callback runs.
                androidx.navigation.p_2.m(this.navController, new GymReceiptRoute(this.gymId, this.sale.getId(), true), null, 6);
                return Unit.INSTANCE;
            default:
                androidx.navigation.p_2.m(this.navController, new GymReceiptRoute(this.gymId, this.sale.getId(), true), null, 6);
                return Unit.INSTANCE;
        }
    }
}
