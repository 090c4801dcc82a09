/*
 * Stores a nav controller, a string argument, a flag word and a kind, and turns them into a screen
 * call each time invoke runs, choosing among 23 screen functions from the calendar, gym, program
 * and social packages. invoke casts its two arguments to a Composer and an Integer, sets bit 0 of
 * the stored flags and passes the result through c_2.U, then calls the screen chosen by kind with
 * the nav controller, the argument, the composer and those flags. Several kinds share a screen,
 * and any kind outside 0 to 28 shows GroupAnnouncementScreen. All fields are final, so repeated
 * calls reuse the same inputs.
 */
package com.ralnodor.app.feature.calendar;

import com.ralnodor.app.feature.gym.billing.BillingComposablesKt;
import com.ralnodor.app.feature.gym.checkin.CheckInScreensKtKt;
import com.ralnodor.app.feature.gym.collections.CollectionsScreensKt;
import com.ralnodor.app.feature.gym.desk.DeskScreensKt;
import com.ralnodor.app.feature.gym.reports.ExpiringKt;
import com.ralnodor.app.feature.gym.reports.PaymentsKt;
import com.ralnodor.app.feature.gym.screens.AnnouncementsKtKt;
import com.ralnodor.app.feature.gym.screens.DuesComposablesKt;
import com.ralnodor.app.feature.gym.screens.GymScreens2Kt;
import com.ralnodor.app.feature.gym.screens.GymScreensKtKt;
import com.ralnodor.app.feature.gym.screens.GymWorkoutAdderKt;
import com.ralnodor.app.feature.gym.shifts.ShiftsScreensKt;
import com.ralnodor.app.feature.program.hero.HeroWODDetailScreenKt;
import com.ralnodor.app.feature.program.plans.PlanViewsKt;
import com.ralnodor.app.feature.social.GroupScreensKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/* Re-invokes a screen that takes a nav controller and a route argument; kind selects the screen. */
public final class RouteContentComposable implements Function2 {

    /**
     * Selects the screen. Values 0 to 28 have their own cases; any other int, negative or above
     * 28, takes the default case.
     */
    public final int kind;
    /**
     * Passed as the first argument to whichever screen kind picks; the field is final, so every
     * invoke hands over the same controller.
     */
    public final androidx.navigation.NavHostController navController;
    /**
     * Passed on unchanged as the second screen argument; nothing in this class parses or checks
     * it, so how it is read depends on the screen that kind selects.
     */
    public final String argument;
    /**
     * Kept as given; invoke only ORs bit 0 into a local copy, so the field stays the same across
     * calls.
     */
    public final int changedFlags;

    /**
     * kind is the last parameter, though it is the first field. No range check runs here, so an
     * unknown kind is accepted and only shows up as the default screen once invoke runs.
     */
    public RouteContentComposable(androidx.navigation.NavHostController navController, String argument, int changedFlags, int kind) {
        this.kind = kind;
        this.navController = navController;
        this.argument = argument;
        this.changedFlags = changedFlags;
    }

    /**
     * Every case runs the same steps in the same order: cast the composer, unbox obj2, derive the
     * flags, call the screen, return Unit.INSTANCE. A bad obj or obj2 therefore throws before any
     * screen code runs, and an exception from the screen leaves invoke uncaught.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                // The arguments are cast before any screen is called. obj must be an
                // androidx.compose.runtime.Composer and obj2 a non-null Integer. The Integer's value is
                // discarded; a wrong type or null throws here instead.
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).getClass();
                // Bit 0 is forced on before c_2.U sees the flags: a stored 6 becomes 7, and a
                // stored 7 stays 7. Each case below derives its flags the same way.
                int updatedFlags = androidx.compose.runtime.c_2.U(this.changedFlags | 1);
                ExerciseHistoryUiKt.ExerciseHistoryScreen(this.navController, this.argument, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            // Kind 1 makes exactly the same ExerciseHistoryScreen call as kind 0, so either value
            // gives the same screen.
            case 1: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).getClass();
                int updatedFlags = androidx.compose.runtime.c_2.U(this.changedFlags | 1);
                ExerciseHistoryUiKt.ExerciseHistoryScreen(this.navController, this.argument, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            // From here on, most cases unbox obj2 with intValue instead of getClass; both throw
            // NullPointerException on a null obj2 and both drop the value. Only kinds 0, 1 and 9
            // use getClass.
            case 2: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                int updatedFlags = androidx.compose.runtime.c_2.U(this.changedFlags | 1);
                BillingComposablesKt.MembershipScreen(this.navController, this.argument, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            // Like kind 2, kinds 3 to 8 each reach a screen that no other kind uses, so each of
            // these values maps to exactly one screen.
            case 3: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                int updatedFlags = androidx.compose.runtime.c_2.U(this.changedFlags | 1);
                CheckInScreensKtKt.CheckInsScreen(this.navController, this.argument, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 4: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                int updatedFlags = androidx.compose.runtime.c_2.U(this.changedFlags | 1);
                CollectionsScreensKt.CollectionsScreen(this.navController, this.argument, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            // Kinds 5 and 6 call two different functions of DeskScreensKt, GuestsScreen and
            // MyReceiptsScreen, with the same stored navController and argument.
            case 5: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                int updatedFlags = androidx.compose.runtime.c_2.U(this.changedFlags | 1);
                DeskScreensKt.GuestsScreen(this.navController, this.argument, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 6: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                int updatedFlags = androidx.compose.runtime.c_2.U(this.changedFlags | 1);
                DeskScreensKt.MyReceiptsScreen(this.navController, this.argument, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            // Kinds 7 and 8 both call into the reports package, through ExpiringKt and PaymentsKt,
            // each with its own screen.
            case 7: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                int updatedFlags = androidx.compose.runtime.c_2.U(this.changedFlags | 1);
                ExpiringKt.ExpiringScreen(this.navController, this.argument, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 8: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                int updatedFlags = androidx.compose.runtime.c_2.U(this.changedFlags | 1);
                PaymentsKt.showPaymentsScreen(this.navController, this.argument, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            // Kind 9 is the third case that unboxes obj2 with getClass. On a null or non-Integer
            // obj2 the outcome matches the intValue cases: NullPointerException or
            // ClassCastException before the screen runs.
            case 9: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).getClass();
                int updatedFlags = androidx.compose.runtime.c_2.U(this.changedFlags | 1);
                GymScreensKtKt.AccountSettingsScreen(this.navController, this.argument, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            // Kinds 10 to 17 again map one to one onto screens that no other kind uses, from
            // SettingsDetailScreen to PastMembersScreen.
            case 10: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                int updatedFlags = androidx.compose.runtime.c_2.U(this.changedFlags | 1);
                GymScreensKtKt.SettingsDetailScreen(this.navController, this.argument, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 11: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                int updatedFlags = androidx.compose.runtime.c_2.U(this.changedFlags | 1);
                AnnouncementsKtKt.AnnouncementRequestsScreen(this.navController, this.argument, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 12: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                int updatedFlags = androidx.compose.runtime.c_2.U(this.changedFlags | 1);
                AnnouncementsKtKt.AnnouncementsScreen(this.navController, this.argument, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            // Kind 13 is the only route here that goes through DuesComposablesKt; kind 1 of
            // ListContentComposable uses the same class for PaymentSummary.
            case 13: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                int updatedFlags = androidx.compose.runtime.c_2.U(this.changedFlags | 1);
                DuesComposablesKt.DuesScreen(this.navController, this.argument, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 14: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                int updatedFlags = androidx.compose.runtime.c_2.U(this.changedFlags | 1);
                GymWorkoutAdderKt.showFromYourCoachScreen(this.navController, this.argument, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            // Kinds 15 to 17 all come from GymScreens2Kt and differ only in which of its functions
            // is called.
            case 15: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                int updatedFlags = androidx.compose.runtime.c_2.U(this.changedFlags | 1);
                GymScreens2Kt.RosterScreen(this.navController, this.argument, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 16: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                int updatedFlags = androidx.compose.runtime.c_2.U(this.changedFlags | 1);
                GymScreens2Kt.RemoveMembersScreen(this.navController, this.argument, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 17: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                int updatedFlags = androidx.compose.runtime.c_2.U(this.changedFlags | 1);
                GymScreens2Kt.PastMembersScreen(this.navController, this.argument, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            // Kind 18 and kind 19 below share one ShiftsScreen call with identical arguments.
            case 18: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                int updatedFlags = androidx.compose.runtime.c_2.U(this.changedFlags | 1);
                ShiftsScreensKt.ShiftsScreen(this.navController, this.argument, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 19: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                int updatedFlags = androidx.compose.runtime.c_2.U(this.changedFlags | 1);
                ShiftsScreensKt.ShiftsScreen(this.navController, this.argument, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            // Kinds 20 and 21 reach program screens, HeroWODDetailScreen and PlanDetailScreen,
            // each used by one kind only.
            case 20: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                int updatedFlags = androidx.compose.runtime.c_2.U(this.changedFlags | 1);
                HeroWODDetailScreenKt.HeroWODDetailScreen(this.navController, this.argument, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 21: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                int updatedFlags = androidx.compose.runtime.c_2.U(this.changedFlags | 1);
                PlanViewsKt.PlanDetailScreen(this.navController, this.argument, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            // Kinds 22, 23 and 24 all make the same GroupMembersScreen call; nothing in the stored
            // fields tells them apart at invoke time.
            case 22: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                int updatedFlags = androidx.compose.runtime.c_2.U(this.changedFlags | 1);
                GroupScreensKt.GroupMembersScreen(this.navController, this.argument, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 23: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                int updatedFlags = androidx.compose.runtime.c_2.U(this.changedFlags | 1);
                GroupScreensKt.GroupMembersScreen(this.navController, this.argument, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 24: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                int updatedFlags = androidx.compose.runtime.c_2.U(this.changedFlags | 1);
                GroupScreensKt.GroupMembersScreen(this.navController, this.argument, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            // Kinds 25 to 27 form a second group of three that all make the same
            // GroupWhiteboardScreen call.
            case 25: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                int updatedFlags = androidx.compose.runtime.c_2.U(this.changedFlags | 1);
                GroupScreensKt.GroupWhiteboardScreen(this.navController, this.argument, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 26: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                int updatedFlags = androidx.compose.runtime.c_2.U(this.changedFlags | 1);
                GroupScreensKt.GroupWhiteboardScreen(this.navController, this.argument, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 27: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                int updatedFlags = androidx.compose.runtime.c_2.U(this.changedFlags | 1);
                GroupScreensKt.GroupWhiteboardScreen(this.navController, this.argument, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            // Kind 28 and the default case make the same GroupAnnouncementScreen call.
            case 28: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                int updatedFlags = androidx.compose.runtime.c_2.U(this.changedFlags | 1);
                GroupScreensKt.GroupAnnouncementScreen(this.navController, this.argument, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            // Any kind not matched above lands here, for example 29, 100 or -1, so a mistyped kind
            // still shows GroupAnnouncementScreen instead of failing.
            default: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                int updatedFlags = androidx.compose.runtime.c_2.U(this.changedFlags | 1);
                GroupScreensKt.GroupAnnouncementScreen(this.navController, this.argument, composer, updatedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
