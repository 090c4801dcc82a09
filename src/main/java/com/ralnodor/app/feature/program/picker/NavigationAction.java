/*
 * Performs one navigation step on a captured NavHostController and is handed out as a no-argument
 * callback. An integer kind fixed at construction chooses the step. Kinds 0 to 2 pop the back
 * stack, 3 and 4 target Settings, 6 targets HeroWODs and 7 targets Plans. Kind 5 and every other
 * value target AccountSignIn.
 */
package com.ralnodor.app.feature.program.picker;

import com.ralnodor.app.nav.AccountSignIn;
import com.ralnodor.app.nav.HeroWODs;
import com.ralnodor.app.nav.Plans;
import com.ralnodor.app.nav.Settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import session.SessionFlags;

public final class NavigationAction implements Function0 {
    // Selects which navigation this action performs.
    public final int kind;
    public final androidx.navigation.NavHostController navController;

    public NavigationAction(androidx.navigation.NavHostController navController, int kind) {
        this.kind = kind;
        this.navController = navController;
    }

    @Override
    public final Object invoke() {
        androidx.navigation.NavHostController navController;
        AccountSignIn accountSignIn;
        switch (this.kind) {
            case 0:
                // popBackStack returns false and has no effect when nothing can be popped. The
                // result is ignored here.
                this.navController.popBackStack();
                return Unit.INSTANCE;
            case 1:
                this.navController.popBackStack();
                return Unit.INSTANCE;
            case 2:
                this.navController.popBackStack();
                return Unit.INSTANCE;
            case 3:
                // Each navigation branch passes the controller, a destination object, null and 6
                // to the same helper, differing only in the destination.
                androidx.navigation.p_2.m(this.navController, Settings.INSTANCE, null, 6);
                return Unit.INSTANCE;
            case 4:
                androidx.navigation.p_2.m(this.navController, Settings.INSTANCE, null, 6);
                return Unit.INSTANCE;
            case 5:
                navController = this.navController;
                // Set before the navigation call, so the flag is already true when that call runs.
                // The default branch reaches the same destination without touching it.
                SessionFlags.signInRequested = true;
                accountSignIn = AccountSignIn.INSTANCE;
                androidx.navigation.p_2.m(navController, accountSignIn, null, 6);
                return Unit.INSTANCE;
            case 6:
                androidx.navigation.p_2.m(this.navController, HeroWODs.INSTANCE, null, 6);
                return Unit.INSTANCE;
            case 7:
                androidx.navigation.p_2.m(this.navController, Plans.INSTANCE, null, 6);
                return Unit.INSTANCE;
            default:
                navController = this.navController;
                accountSignIn = AccountSignIn.INSTANCE;
                androidx.navigation.p_2.m(navController, accountSignIn, null, 6);
                return Unit.INSTANCE;
        }
    }
}
