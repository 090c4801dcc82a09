/*
 * Renders one navigation destination, picked by caseId, when Compose invokes it with a Composer
 * and an Integer. Every branch passes the stored NavHostController, the Composer and the stored
 * flags with the lowest bit forced on (then through c_2.U) to a screen composable, and returns
 * Unit. Several ids share a screen: 7 to 9 all show ManageGroupsScreen and 10 and 11 both show
 * ChatReportsScreen, while any id outside 0 to 13 falls to WorkoutSessionScreen. The Integer's
 * value is never used.
 */
package com.ralnodor.app.feature.gym.checkin;

import androidx.compose.runtime.c_2;
import androidx.compose.runtime.Composer;
import androidx.navigation.NavHostController;

import com.ralnodor.app.feature.gym.screens.MemberGuideKt;
import com.ralnodor.app.feature.program.hero.HeroListScreens;
import com.ralnodor.app.feature.program.plans.PlanListScreenKt;
import com.ralnodor.app.feature.program.plans.SellPlanComposables;
import com.ralnodor.app.feature.settings.AppIconKt;
import com.ralnodor.app.feature.settings.RecentlyDeletedScreenKt;
import com.ralnodor.app.feature.social.GroupScreensKt;
import com.ralnodor.app.feature.social.SocialScreensKt;
import com.ralnodor.app.feature.social.ui.SocialFeedKt;
import com.ralnodor.app.feature.workout.WorkoutScreenComposables;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class NavEntryContentLambda implements Function2 {

    /**
     * Controller handed unchanged to whichever screen caseId selects.
     */
    public final NavHostController navEntry;
    /**
     * Bits passed on to the screen with the lowest bit set on each call, so 6 is sent as 7 and 7
     * stays 7 before c_2.U.
     */
    public final int flags;
    /**
     * Selects the screen; fixed at construction, so one instance always renders the same
     * destination.
     */
    public final int caseId;

    /**
     * Assigns caseId first; the order has no effect because the fields are final and only read in
     * invoke.
     */
    public NavEntryContentLambda(NavHostController navEntry, int flags, int caseId) {
        this.caseId = caseId;
        this.navEntry = navEntry;
        this.flags = flags;
    }

    /**
     * p1 must be a Composer and p2 a non-null Integer; a wrong p1 type throws ClassCastException
     * and a null p2 throws NullPointerException at the unboxing in each branch.
     */
    @Override
    public Object invoke(Object p1, Object p2) {
        int caseId = this.caseId;
        Composer composer = (Composer) p1;
        Integer changed = (Integer) p2;
        return switch (caseId) {
            case 0 -> {
                // Unboxing only makes a null p2 fail here; the number itself is discarded.
                changed.intValue();
                int updatedFlags = c_2.U(flags | 1);
                CheckInScreensKtKt.CheckInScreen(navEntry, composer, updatedFlags);
                yield Unit.INSTANCE;
            }
            case 1 -> {
                // getClass() gives the same null check as intValue() in the other branches.
                changed.getClass();
                int updatedFlags = c_2.U(flags | 1);
                MemberGuideKt.MemberGuideScreen(navEntry, composer, updatedFlags);
                yield Unit.INSTANCE;
            }
            case 2 -> {
                changed.intValue();
                int updatedFlags = c_2.U(flags | 1);
                HeroListScreens.HeroScreen(navEntry, composer, updatedFlags);
                yield Unit.INSTANCE;
            }
            case 3 -> {
                changed.intValue();
                int updatedFlags = c_2.U(flags | 1);
                PlanListScreenKt.PlanListScreen(navEntry, composer, updatedFlags);
                yield Unit.INSTANCE;
            }
            case 4 -> {
                changed.intValue();
                int updatedFlags = c_2.U(flags | 1);
                SellPlanComposables.SellPlanScreen(navEntry, composer, updatedFlags);
                yield Unit.INSTANCE;
            }
            case 5 -> {
                changed.intValue();
                int updatedFlags = c_2.U(flags | 1);
                AppIconKt.AppIconScreen(navEntry, composer, updatedFlags);
                yield Unit.INSTANCE;
            }
            case 6 -> {
                changed.intValue();
                int updatedFlags = c_2.U(flags | 1);
                RecentlyDeletedScreenKt.RecentlyDeletedScreen(navEntry, composer, updatedFlags);
                yield Unit.INSTANCE;
            }
            case 7 -> {
                changed.intValue();
                int updatedFlags = c_2.U(flags | 1);
                // Ids 7, 8 and 9 render the same screen with the same arguments.
                GroupScreensKt.ManageGroupsScreen(navEntry, composer, updatedFlags);
                yield Unit.INSTANCE;
            }
            case 8 -> {
                changed.intValue();
                int updatedFlags = c_2.U(flags | 1);
                GroupScreensKt.ManageGroupsScreen(navEntry, composer, updatedFlags);
                yield Unit.INSTANCE;
            }
            case 9 -> {
                changed.intValue();
                int updatedFlags = c_2.U(flags | 1);
                GroupScreensKt.ManageGroupsScreen(navEntry, composer, updatedFlags);
                yield Unit.INSTANCE;
            }
            case 10 -> {
                changed.intValue();
                int updatedFlags = c_2.U(flags | 1);
                // Ids 10 and 11 both open ChatReportsScreen.
                com.ralnodor.app.feature.social.ui.SocialRouteScreensKt.ChatReportsScreen(navEntry, composer, updatedFlags);
                yield Unit.INSTANCE;
            }
            case 11 -> {
                changed.intValue();
                int updatedFlags = c_2.U(flags | 1);
                com.ralnodor.app.feature.social.ui.SocialRouteScreensKt.ChatReportsScreen(navEntry, composer, updatedFlags);
                yield Unit.INSTANCE;
            }
            case 12 -> {
                changed.intValue();
                int updatedFlags = c_2.U(flags | 1);
                com.ralnodor.app.feature.social.ui.SocialRouteScreensKt.GroupNotificationsScreen(navEntry, composer, updatedFlags);
                yield Unit.INSTANCE;
            }
            case 13 -> {
                changed.intValue();
                int updatedFlags = c_2.U(flags | 1);
                com.ralnodor.app.feature.social.ui.SocialRouteScreensKt.GroupsScreen(navEntry, composer, updatedFlags);
                yield Unit.INSTANCE;
            }
            // Catches 14 and above as well as negative ids.
            default -> {
                changed.intValue();
                int updatedFlags = c_2.U(flags | 1);
                WorkoutScreenComposables.WorkoutSessionScreen(navEntry, composer, updatedFlags);
                yield Unit.INSTANCE;
            }
        };
    }
}
