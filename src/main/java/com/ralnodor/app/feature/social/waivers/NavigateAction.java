/*
 * Builds a no-argument action that moves the NavHostController to a gym-scoped route. Variant 0
 * builds a WaiverUploadRoute and any other variant builds an UnsignedWaivers route, each from the
 * item's gym id.
 */
package com.ralnodor.app.feature.social.waivers;

import com.ralnodor.app.backend.GymContext;
import com.ralnodor.app.nav.UnsignedWaivers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NavigateAction implements Function0 {

    public final int variant;
    public final androidx.navigation.NavHostController navController;
    /**
     * Only its gym id is used, and it is read when the action runs rather than when it is built.
     */
    public final GymContext item;

    public NavigateAction(androidx.navigation.NavHostController navController, GymContext item, int i) {
        this.variant = i;
        this.navController = navController;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // The route object is made fresh on each invocation, so it carries the gym id as
                // it is at that moment.
                androidx.navigation.p_2.m(this.navController, new WaiverUploadRoute(this.item.getGymId()), null, 6);
                return Unit.INSTANCE;
            default:
                androidx.navigation.p_2.m(this.navController, new UnsignedWaivers(this.item.getGymId()), null, 6);
                return Unit.INSTANCE;
        }
    }
}
