/*
 * Turns a NavHostController into a callback that takes no arguments, and variant selects the move.
 * Variant 2 goes to the ManageGroups destination through p_2.m, and every other value, 0 to 12 and
 * anything beyond, calls popBackStack. Each branch returns Unit.
 */
package com.ralnodor.app.feature.social;

import com.ralnodor.app.nav.ManageGroups;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SocialNavigationAction implements Function0 {
    public final int variant;
    public final androidx.navigation.NavHostController navController;

    public SocialNavigationAction(androidx.navigation.NavHostController navController, int variant) {
        this.variant = variant;
        this.navController = navController;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            // Cases 0, 1 and 3 through 12 do exactly what the default branch does, so any new
            // variant number other than 2 already pops the back stack.
            case 0:
                // popBackStack reports with a boolean whether anything was popped; that boolean is
                // dropped, so the call yields Unit even when nothing could be popped.
                this.navController.popBackStack();
                return Unit.INSTANCE;
            case 1:
                this.navController.popBackStack();
                return Unit.INSTANCE;
            case 2:
                // This is the only branch that moves forward to a new destination instead of
                // leaving the current one; it passes the ManageGroups singleton as the route.
                androidx.navigation.p_2.m(this.navController, ManageGroups.INSTANCE, null, 6);
                return Unit.INSTANCE;
            case 3:
                this.navController.popBackStack();
                return Unit.INSTANCE;
            case 4:
                this.navController.popBackStack();
                return Unit.INSTANCE;
            case 5:
                this.navController.popBackStack();
                return Unit.INSTANCE;
            case 6:
                this.navController.popBackStack();
                return Unit.INSTANCE;
            case 7:
                this.navController.popBackStack();
                return Unit.INSTANCE;
            case 8:
                this.navController.popBackStack();
                return Unit.INSTANCE;
            case 9:
                this.navController.popBackStack();
                return Unit.INSTANCE;
            case 10:
                this.navController.popBackStack();
                return Unit.INSTANCE;
            case 11:
                this.navController.popBackStack();
                return Unit.INSTANCE;
            case 12:
                this.navController.popBackStack();
                return Unit.INSTANCE;
            default:
                this.navController.popBackStack();
                return Unit.INSTANCE;
        }
    }
}
