package com.ralnodor.app.feature.gym;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Draws one gym screen, chosen by screenIndex. Each case passes navController and gymId through
 * unchanged, with a trailing 0. The indices are positional, so reordering cases changes what
 * existing callers show; GymRouteComposable passes 14 for the announcement requests screen.
 */
public final class GymScreenContent implements Function2 {
    /**
     * Set at construction. Values 0–14 select a named screen; every other value, negatives
     * included, falls through to the waiver upload screen.
     */
    public final int screenIndex;
    public final androidx.navigation.D_2 navController;
    /**
     * Passed to the screen as it is; nothing here checks it, so a null id reaches the screen
     * unchanged.
     */
    public final String gymId;

    public GymScreenContent(int screenIndex, androidx.navigation.D_2 navController, String gymId) {
        this.screenIndex = screenIndex;
        this.navController = navController;
        this.gymId = gymId;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // obj is the composer and obj2 a Number of flags. Both are cast without checks, so other
        // types throw ClassCastException.
        switch (this.screenIndex) {
            case 0:
                androidx.compose.runtime.i composer = (androidx.compose.runtime.i) obj;
                // Every case repeats this guard. When the flag's low two bits equal 2 (for example
                // 6 & 3 == 2) and D() returns true, it calls Q() and returns without drawing the
                // screen. Any other bit pattern always draws.
                if ((((Number) obj2).intValue() & 3) == 2) {
                    // This cast only runs when the bits match, and it requires the composer to be
                    // an m_2.
                    androidx.compose.runtime.m_2 composerImpl = (androidx.compose.runtime.m_2) composer;
                    if (composerImpl.D()) {
                        composerImpl.Q();
                        return Unit.INSTANCE;
                    }
                }
                com.ralnodor.app.feature.gym.screens.FromYourCoachScreenKt.FromYourCoachScreen(this.navController, this.gymId, composer, 0);
                return Unit.INSTANCE;
            case 1:
                androidx.compose.runtime.i composer2 = (androidx.compose.runtime.i) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    androidx.compose.runtime.m_2 composerImpl2 = (androidx.compose.runtime.m_2) composer2;
                    if (composerImpl2.D()) {
                        composerImpl2.Q();
                        return Unit.INSTANCE;
                    }
                }
                com.ralnodor.app.feature.gym.screens.DuesComposablesKt.DuesScreen(this.navController, this.gymId, composer2, 0);
                return Unit.INSTANCE;
            case 2:
                androidx.compose.runtime.i composer3 = (androidx.compose.runtime.i) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    androidx.compose.runtime.m_2 composerImpl3 = (androidx.compose.runtime.m_2) composer3;
                    if (composerImpl3.D()) {
                        composerImpl3.Q();
                        return Unit.INSTANCE;
                    }
                }
                com.ralnodor.app.feature.gym.billing.BillingComposablesKt.MembershipScreen(this.navController, this.gymId, composer3, 0);
                return Unit.INSTANCE;
            case 3:
                androidx.compose.runtime.i composer4 = (androidx.compose.runtime.i) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    androidx.compose.runtime.m_2 composerImpl4 = (androidx.compose.runtime.m_2) composer4;
                    if (composerImpl4.D()) {
                        composerImpl4.Q();
                        return Unit.INSTANCE;
                    }
                }
                com.ralnodor.app.feature.gym.checkin.CheckInScreensKt.checkInsScreen(this.navController, this.gymId, composer4, 0);
                return Unit.INSTANCE;
            case 4:
                androidx.compose.runtime.i composer5 = (androidx.compose.runtime.i) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    androidx.compose.runtime.m_2 composerImpl5 = (androidx.compose.runtime.m_2) composer5;
                    if (composerImpl5.D()) {
                        composerImpl5.Q();
                        return Unit.INSTANCE;
                    }
                }
                com.ralnodor.app.feature.gym.reports.ExpiringKt.ExpiringScreen(this.navController, this.gymId, composer5, 0);
                return Unit.INSTANCE;
            case 5:
                androidx.compose.runtime.i composer6 = (androidx.compose.runtime.i) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    androidx.compose.runtime.m_2 composerImpl6 = (androidx.compose.runtime.m_2) composer6;
                    if (composerImpl6.D()) {
                        composerImpl6.Q();
                        return Unit.INSTANCE;
                    }
                }
                com.ralnodor.app.feature.gym.reports.PaymentsKt.showPaymentsScreen(this.navController, this.gymId, composer6, 0);
                return Unit.INSTANCE;
            case 6:
                androidx.compose.runtime.i composer7 = (androidx.compose.runtime.i) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    androidx.compose.runtime.m_2 composerImpl7 = (androidx.compose.runtime.m_2) composer7;
                    if (composerImpl7.D()) {
                        composerImpl7.Q();
                        return Unit.INSTANCE;
                    }
                }
                com.ralnodor.app.feature.gym.collections.CollectionsScreensKt.CollectionsScreen(this.navController, this.gymId, composer7, 0);
                return Unit.INSTANCE;
            case 7:
                androidx.compose.runtime.i composer8 = (androidx.compose.runtime.i) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    androidx.compose.runtime.m_2 composerImpl8 = (androidx.compose.runtime.m_2) composer8;
                    if (composerImpl8.D()) {
                        composerImpl8.Q();
                        return Unit.INSTANCE;
                    }
                }
                com.ralnodor.app.feature.gym.schedule.ScheduleScreensKt.scheduleScreen(this.navController, this.gymId, composer8, 0);
                return Unit.INSTANCE;
            case 8:
                androidx.compose.runtime.i composer9 = (androidx.compose.runtime.i) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    androidx.compose.runtime.m_2 composerImpl9 = (androidx.compose.runtime.m_2) composer9;
                    if (composerImpl9.D()) {
                        composerImpl9.Q();
                        return Unit.INSTANCE;
                    }
                }
                com.ralnodor.app.feature.gym.shifts.ShiftsScreensKt.ShiftsScreen(this.navController, this.gymId, composer9, 0);
                return Unit.INSTANCE;
            case 9:
                androidx.compose.runtime.i composer10 = (androidx.compose.runtime.i) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    androidx.compose.runtime.m_2 composerImpl10 = (androidx.compose.runtime.m_2) composer10;
                    if (composerImpl10.D()) {
                        composerImpl10.Q();
                        return Unit.INSTANCE;
                    }
                }
                // Cases 9 and 10 both draw from DeskScreensKt.
                com.ralnodor.app.feature.gym.desk.DeskScreensKt.GuestsScreen(this.navController, this.gymId, composer10, 0);
                return Unit.INSTANCE;
            case 10:
                androidx.compose.runtime.i composer11 = (androidx.compose.runtime.i) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    androidx.compose.runtime.m_2 composerImpl11 = (androidx.compose.runtime.m_2) composer11;
                    if (composerImpl11.D()) {
                        composerImpl11.Q();
                        return Unit.INSTANCE;
                    }
                }
                com.ralnodor.app.feature.gym.desk.DeskScreensKt.MyReceiptsScreen(this.navController, this.gymId, composer11, 0);
                return Unit.INSTANCE;
            case 11:
                androidx.compose.runtime.i composer12 = (androidx.compose.runtime.i) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    androidx.compose.runtime.m_2 composerImpl12 = (androidx.compose.runtime.m_2) composer12;
                    if (composerImpl12.D()) {
                        composerImpl12.Q();
                        return Unit.INSTANCE;
                    }
                }
                // Cases 11 and 12 share RosterScreenKt: the current roster here, past members in
                // the next case.
                com.ralnodor.app.feature.gym.screens.RosterScreenKt.RosterScreen(this.navController, this.gymId, composer12, 0);
                return Unit.INSTANCE;
            case 12:
                androidx.compose.runtime.i composer13 = (androidx.compose.runtime.i) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    androidx.compose.runtime.m_2 composerImpl13 = (androidx.compose.runtime.m_2) composer13;
                    if (composerImpl13.D()) {
                        composerImpl13.Q();
                        return Unit.INSTANCE;
                    }
                }
                com.ralnodor.app.feature.gym.screens.RosterScreenKt.PastMembersScreen(this.navController, this.gymId, composer13, 0);
                return Unit.INSTANCE;
            case 13:
                androidx.compose.runtime.i composer14 = (androidx.compose.runtime.i) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    androidx.compose.runtime.m_2 composerImpl14 = (androidx.compose.runtime.m_2) composer14;
                    if (composerImpl14.D()) {
                        composerImpl14.Q();
                        return Unit.INSTANCE;
                    }
                }
                // Case 13 is the announcements list. Case 14 is the requests screen, which
                // GymRouteComposable's requests route also uses.
                com.ralnodor.app.feature.gym.screens.AnnouncementsKt.AnnouncementsScreen(this.navController, this.gymId, composer14, 0);
                return Unit.INSTANCE;
            case 14:
                androidx.compose.runtime.i composer15 = (androidx.compose.runtime.i) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    androidx.compose.runtime.m_2 composerImpl15 = (androidx.compose.runtime.m_2) composer15;
                    if (composerImpl15.D()) {
                        composerImpl15.Q();
                        return Unit.INSTANCE;
                    }
                }
                com.ralnodor.app.feature.gym.screens.AnnouncementsKt.AnnouncementRequestsScreen(this.navController, this.gymId, composer15, 0);
                return Unit.INSTANCE;
            // Catch-all for 15 and any unlisted index. It is the only screen from the social
            // package, so a new screen needs its own case above this one.
            default:
                androidx.compose.runtime.i composer16 = (androidx.compose.runtime.i) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    androidx.compose.runtime.m_2 composerImpl16 = (androidx.compose.runtime.m_2) composer16;
                    if (composerImpl16.D()) {
                        composerImpl16.Q();
                        return Unit.INSTANCE;
                    }
                }
                com.ralnodor.app.feature.social.waivers.WaiverScreensKt.WaiverUploadScreen(this.navController, this.gymId, composer16, 0);
                return Unit.INSTANCE;
        }
    }
}
