/*
 * A Compose content function called with a Composer and an int of change flags that draws one of
 * two screens for the stored nav controller. A screenIndex of 0 draws the check-in screen, and
 * every other value draws the member guide. Both branches may first skip recomposition.
 */
package com.ralnodor.app.feature.gym;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CheckInScreenContent implements Function2 {
    /**
     * Only 0 is matched explicitly, so 1, -1 or any other value all reach the member guide branch.
     */
    public final int screenIndex;
    public final androidx.navigation.NavHostController navController;

    public CheckInScreenContent(androidx.navigation.NavHostController navController, int screenIndex) {
        this.screenIndex = screenIndex;
        this.navController = navController;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.screenIndex) {
            case 0:
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                // The screen is skipped only when the low two flag bits equal 2 and the composer
                // reports getSkipping(). For example, flags 6 give 6 & 3 = 2, so the previous
                // output is kept. Flags 1 give 1, so the screen is always called.
                if ((((Number) obj2).intValue() & 3) == 2) {
                    androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                com.ralnodor.app.feature.gym.checkin.CheckInScreensKtKt.CheckInScreen(this.navController, composer, 0);
                return Unit.INSTANCE;
            default:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    androidx.compose.runtime.Composer composerImpl2 = (androidx.compose.runtime.Composer) composer2;
                    if (composerImpl2.getSkipping()) {
                        composerImpl2.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                com.ralnodor.app.feature.gym.screens.MemberGuideKt.MemberGuideScreen(this.navController, composer2, 48);
                return Unit.INSTANCE;
        }
    }
}
