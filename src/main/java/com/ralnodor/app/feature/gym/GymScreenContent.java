/*
 * A Compose content function that draws one gym screen for a fixed nav controller and gym id. The
 * screen is chosen by the integer screenIndex given at construction. Each branch repeats the same
 * skip check, then calls exactly one screen function with the controller, the gym id, the composer
 * and 0 as flags. Indices 0 to 14 each name a screen, and any other value falls to the waiver
 * upload screen. GymRouteComposable builds an instance with index 14 for the announcement requests
 * route, so the numbering here is a contract with the places that construct it.
 */
package com.ralnodor.app.feature.gym;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class GymScreenContent implements Function2 {
    /**
     * Chooses the branch in invoke. It is fixed per instance, so one instance always draws the
     * same screen.
     */
    public final int screenIndex;
    public final androidx.navigation.NavHostController navController;
    /**
     * Passed unchanged to every screen this class can draw. An instance therefore always shows
     * data for the single gym captured at construction.
     */
    public final String gymId;

    public GymScreenContent(int screenIndex, androidx.navigation.NavHostController navController, String gymId) {
        this.screenIndex = screenIndex;
        this.navController = navController;
        this.gymId = gymId;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.screenIndex) {
            case 0:
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                // Every branch uses this same test. If the low two flag bits equal 2 and the
                // composer reports getSkipping(), skipToGroupEnd keeps the last output and Unit is
                // returned without calling the screen. For example, flags 2 or 6 allow the skip
                // and flags 0 or 3 do not.
                if ((((Number) obj2).intValue() & 3) == 2) {
                    androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                // Index 0 is the only branch whose screen function starts with a lowercase name.
                // It still takes the same four arguments as the others.
                com.ralnodor.app.feature.gym.screens.GymWorkoutAdderKt.showFromYourCoachScreen(this.navController, this.gymId, composer, 0);
                return Unit.INSTANCE;
            case 1:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    androidx.compose.runtime.Composer composerImpl2 = (androidx.compose.runtime.Composer) composer2;
                    if (composerImpl2.getSkipping()) {
                        composerImpl2.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                // Index 1. Like every branch, it passes 0 as the screen's own flags rather than
                // forwarding the incoming ones.
                com.ralnodor.app.feature.gym.screens.DuesComposablesKt.DuesScreen(this.navController, this.gymId, composer2, 0);
                return Unit.INSTANCE;
            case 2:
                androidx.compose.runtime.Composer composer3 = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    androidx.compose.runtime.Composer composerImpl3 = (androidx.compose.runtime.Composer) composer3;
                    if (composerImpl3.getSkipping()) {
                        composerImpl3.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                // Index 2 reaches into the billing package rather than screens.
                com.ralnodor.app.feature.gym.billing.BillingComposablesKt.MembershipScreen(this.navController, this.gymId, composer3, 0);
                return Unit.INSTANCE;
            case 3:
                androidx.compose.runtime.Composer composer4 = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    androidx.compose.runtime.Composer composerImpl4 = (androidx.compose.runtime.Composer) composer4;
                    if (composerImpl4.getSkipping()) {
                        composerImpl4.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                // Index 3 is the gym-scoped check-ins list. It differs from CheckInScreen in
                // CheckInScreenContent, which takes no gym id.
                com.ralnodor.app.feature.gym.checkin.CheckInScreensKtKt.CheckInsScreen(this.navController, this.gymId, composer4, 0);
                return Unit.INSTANCE;
            case 4:
                androidx.compose.runtime.Composer composer5 = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    androidx.compose.runtime.Composer composerImpl5 = (androidx.compose.runtime.Composer) composer5;
                    if (composerImpl5.getSkipping()) {
                        composerImpl5.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                // Index 4 comes from the reports package, as does index 5.
                com.ralnodor.app.feature.gym.reports.ExpiringKt.ExpiringScreen(this.navController, this.gymId, composer5, 0);
                return Unit.INSTANCE;
            case 5:
                androidx.compose.runtime.Composer composer6 = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    androidx.compose.runtime.Composer composerImpl6 = (androidx.compose.runtime.Composer) composer6;
                    if (composerImpl6.getSkipping()) {
                        composerImpl6.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                // Index 5, the second reports screen, again with a lowercase entry function.
                com.ralnodor.app.feature.gym.reports.PaymentsKt.showPaymentsScreen(this.navController, this.gymId, composer6, 0);
                return Unit.INSTANCE;
            case 6:
                androidx.compose.runtime.Composer composer7 = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    androidx.compose.runtime.Composer composerImpl7 = (androidx.compose.runtime.Composer) composer7;
                    if (composerImpl7.getSkipping()) {
                        composerImpl7.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                // Index 6 comes from the collections package.
                com.ralnodor.app.feature.gym.collections.CollectionsScreensKt.CollectionsScreen(this.navController, this.gymId, composer7, 0);
                return Unit.INSTANCE;
            case 7:
                androidx.compose.runtime.Composer composer8 = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    androidx.compose.runtime.Composer composerImpl8 = (androidx.compose.runtime.Composer) composer8;
                    if (composerImpl8.getSkipping()) {
                        composerImpl8.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                // Index 7 comes from the schedule package.
                com.ralnodor.app.feature.gym.schedule.ScheduleScreensKt.ScheduleScreen(this.navController, this.gymId, composer8, 0);
                return Unit.INSTANCE;
            case 8:
                androidx.compose.runtime.Composer composer9 = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    androidx.compose.runtime.Composer composerImpl9 = (androidx.compose.runtime.Composer) composer9;
                    if (composerImpl9.getSkipping()) {
                        composerImpl9.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                // Index 8 comes from the shifts package.
                com.ralnodor.app.feature.gym.shifts.ShiftsScreensKt.ShiftsScreen(this.navController, this.gymId, composer9, 0);
                return Unit.INSTANCE;
            case 9:
                androidx.compose.runtime.Composer composer10 = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    androidx.compose.runtime.Composer composerImpl10 = (androidx.compose.runtime.Composer) composer10;
                    if (composerImpl10.getSkipping()) {
                        composerImpl10.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                // Index 9 and index 10 both come from the desk package.
                com.ralnodor.app.feature.gym.desk.DeskScreensKt.GuestsScreen(this.navController, this.gymId, composer10, 0);
                return Unit.INSTANCE;
            case 10:
                androidx.compose.runtime.Composer composer11 = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    androidx.compose.runtime.Composer composerImpl11 = (androidx.compose.runtime.Composer) composer11;
                    if (composerImpl11.getSkipping()) {
                        composerImpl11.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                // Index 10, the second desk screen.
                com.ralnodor.app.feature.gym.desk.DeskScreensKt.MyReceiptsScreen(this.navController, this.gymId, composer11, 0);
                return Unit.INSTANCE;
            case 11:
                androidx.compose.runtime.Composer composer12 = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    androidx.compose.runtime.Composer composerImpl12 = (androidx.compose.runtime.Composer) composer12;
                    if (composerImpl12.getSkipping()) {
                        composerImpl12.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                // Indices 11 and 12 both come from GymScreens2Kt.
                com.ralnodor.app.feature.gym.screens.GymScreens2Kt.RosterScreen(this.navController, this.gymId, composer12, 0);
                return Unit.INSTANCE;
            case 12:
                androidx.compose.runtime.Composer composer13 = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    androidx.compose.runtime.Composer composerImpl13 = (androidx.compose.runtime.Composer) composer13;
                    if (composerImpl13.getSkipping()) {
                        composerImpl13.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                // Index 12.
                com.ralnodor.app.feature.gym.screens.GymScreens2Kt.PastMembersScreen(this.navController, this.gymId, composer13, 0);
                return Unit.INSTANCE;
            case 13:
                androidx.compose.runtime.Composer composer14 = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    androidx.compose.runtime.Composer composerImpl14 = (androidx.compose.runtime.Composer) composer14;
                    if (composerImpl14.getSkipping()) {
                        composerImpl14.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                // Indices 13 and 14 both come from AnnouncementsKtKt. Index 13 is the general
                // list.
                com.ralnodor.app.feature.gym.screens.AnnouncementsKtKt.AnnouncementsScreen(this.navController, this.gymId, composer14, 0);
                return Unit.INSTANCE;
            case 14:
                androidx.compose.runtime.Composer composer15 = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    androidx.compose.runtime.Composer composerImpl15 = (androidx.compose.runtime.Composer) composer15;
                    if (composerImpl15.getSkipping()) {
                        composerImpl15.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                // Index 14 is the one GymRouteComposable constructs for the announcement requests
                // route.
                com.ralnodor.app.feature.gym.screens.AnnouncementsKtKt.AnnouncementRequestsScreen(this.navController, this.gymId, composer15, 0);
                return Unit.INSTANCE;
            default:
                // Reached for 15, for any larger value and for negatives. Only this branch draws a
                // screen from the social package instead of the gym feature.
                androidx.compose.runtime.Composer composer16 = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    androidx.compose.runtime.Composer composerImpl16 = (androidx.compose.runtime.Composer) composer16;
                    if (composerImpl16.getSkipping()) {
                        composerImpl16.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                // A bad index never fails here. It quietly shows the waiver upload screen for the
                // gym.
                com.ralnodor.app.feature.social.waivers.WaiverScreensKt.WaiverUploadScreen(this.navController, this.gymId, composer16, 0);
                return Unit.INSTANCE;
        }
    }
}
