/*
 * Packs the arguments of one of many composable calls into a single Function2 object so that the
 * call can be made later with a Composer supplied at that time. A constructor stores up to three
 * object arguments, one boolean and the changed bits, and fixes variant either from its own
 * parameter or from a constant. invoke then switches on variant, casts the stored fields back to
 * the target's parameter types, and calls that composable with the Composer it receives and flags
 * built from changed. The fields are final, so every call of invoke on one object passes the same
 * stored arguments.
 */
package com.ralnodor.app.feature.calendar;

import com.ralnodor.app.feature.workout.CelebrationStyle;

/**
 * Implementing Function2 lets a Composer and a second value be passed in through invoke; every
 * case returns Unit.INSTANCE.
 */
public final class SwitchedComposableLambda implements kotlin.jvm.functions.Function2 {

    /**
     * Chooses the case in invoke: 0 to 21 each have their own case. 22, set by the
     * PullRefreshContainer constructor, falls to default, as does any other value without a case.
     * The generic constructors take this number from the caller, so a wrong value is not caught
     * until invoke casts the fields.
     */
    public final int variant;
    /**
     * The one boolean argument of every target. Its position in the call differs by case, for
     * example fourth for BillingNoticeCard but first for PullRefreshContainer.
     */
    public final boolean flag;
    /**
     * Changed bits from the caller; invoke never passes them as stored but ORs in 1 first.
     */
    public final int changed;
    /**
     * Untyped argument slots whose meaning depends on variant. The cast in each case is the only
     * type check, so a wrong object fails with ClassCastException when invoke runs, not when the
     * object is built. A null passes any reference cast and reaches the target as null.
     */
    public final java.lang.Object first;
    public final java.lang.Object second;
    public final java.lang.Object third;

    /**
     * Typed constructor for CelebrationOverlay; invoke passes the values back in this parameter
     * order: first, second, flag, third.
     */
    public SwitchedComposableLambda(CelebrationStyle first, androidx.compose.ui.Modifier second, boolean flag, java.lang.Double third, int changed) {
        variant = 21; // CelebrationOverlay
        this.first = first;
        this.second = second;
        this.flag = flag;
        this.third = third;
        this.changed = changed;
    }

    /**
     * The generic constructors take variant from the caller and differ only in parameter order.
     * That order mirrors how the matching cases read the fields: this one fits cases such as 1, 2,
     * 5, 9, 12 and 14, which pass first, third, second, flag.
     */
    public SwitchedComposableLambda(java.lang.Object first, java.lang.Object third, java.lang.Object second, boolean flag, int changed, int variant) {
        this.variant = variant;
        this.first = first;
        this.third = third;
        this.second = second;
        this.flag = flag;
        this.changed = changed;
    }

    /**
     * With the boolean in third place, this one fits cases 0, 4, 11, 15, 18 and 19, which pass
     * first, third, flag, second.
     */
    public SwitchedComposableLambda(java.lang.Object first, java.lang.Object third, boolean flag, java.lang.Object second, int changed, int variant) {
        this.variant = variant;
        this.first = first;
        this.third = third;
        this.flag = flag;
        this.second = second;
        this.changed = changed;
    }

    /**
     * Its typed Modifier and Function0 make this overload more specific than the next one. A call
     * whose third and fourth arguments are statically a Modifier and a Function0 therefore lands
     * here, putting the Modifier in second and the lambda in third, as cases 8 and 13 read them.
     * The next overload would store them the other way round.
     */
    public SwitchedComposableLambda(java.lang.Object first, boolean flag, androidx.compose.ui.Modifier second, kotlin.jvm.functions.Function0 third, int changed, int variant) {
        this.variant = variant;
        this.first = first;
        this.flag = flag;
        this.second = second;
        this.third = third;
        this.changed = changed;
    }

    /**
     * With the boolean second and the last two arguments stored into third and then second, this
     * one fits cases 6, 7, 10, 16, 17 and 20, which pass first, flag, third, second.
     */
    public SwitchedComposableLambda(java.lang.Object first, boolean flag, java.lang.Object third, java.lang.Object second, int changed, int variant) {
        this.variant = variant;
        this.first = first;
        this.flag = flag;
        this.third = third;
        this.second = second;
        this.changed = changed;
    }

    /**
     * Typed constructor for PullRefreshContainer. 22 has no case of its own, so invoke reaches it
     * through default, which reads flag, first, second, third in this constructor's order.
     */
    public SwitchedComposableLambda(boolean flag, kotlin.jvm.functions.Function0 first, androidx.compose.ui.Modifier second, androidx.compose.runtime.internal.ComposableLambda third, int changed) {
        variant = 22; // PullRefreshContainer
        this.flag = flag;
        this.first = first;
        this.second = second;
        this.third = third;
        this.changed = changed;
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object composerArg, java.lang.Object changedArg) {
        switch (variant) {
            case 0: {
                final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                // Sets bit 0 of changed before the value goes through c_2.U. A changed of 6
                // becomes 7 and 0 becomes 1, while an odd value such as 5 stays 5; every case
                // opens with this same step.
                final int flags = androidx.compose.runtime.c_2.U(changed | 1);

                com.ralnodor.app.feature.calendar.CalendarComposablesKt.EmptyDayPanel((com.ralnodor.app.feature.calendar.CalendarState) first, (com.ralnodor.app.feature.calendar.CalendarCallbacks) third, flag, (androidx.compose.ui.Modifier) second, composer, flags);
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                final int flags = androidx.compose.runtime.c_2.U(changed | 1);

                com.ralnodor.app.feature.gym.billing.BillingComposablesKt.BillingNoticeCard((com.ralnodor.app.feature.gym.billing.MembershipBanner) first, (kotlin.jvm.functions.Function0) third, (androidx.compose.ui.Modifier) second, flag, composer, flags);
                return kotlin.Unit.INSTANCE;
            }
            case 2: {
                final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                final int flags = androidx.compose.runtime.c_2.U(changed | 1);

                // Both String fields pass their casts either way, so swapping third and second at
                // construction swaps the two String arguments without any error.
                com.ralnodor.app.feature.gym.desk.DeskScreensKt.ReceiptScreen((androidx.navigation.NavHostController) first, (java.lang.String) third, (java.lang.String) second, flag, composer, flags);
                return kotlin.Unit.INSTANCE;
            }
            case 3: {
                final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                final int flags = androidx.compose.runtime.c_2.U(changed | 1);

                com.ralnodor.app.feature.gym.desk.DeskScreensKt.BalancePaymentSheet((com.ralnodor.app.feature.gym.desk.Sale) first, flag, (kotlin.jvm.functions.Function1) third, (kotlin.jvm.functions.Function0) second, composer, flags);
                return kotlin.Unit.INSTANCE;
            }
            case 4: {
                final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                final int flags = androidx.compose.runtime.c_2.U(changed | 1);

                com.ralnodor.app.feature.gym.schedule.ScheduleScreensKt.SessionRow((com.ralnodor.app.feature.gym.schedule.ClassSession) first, (java.time.ZoneId) third, flag, (kotlin.jvm.functions.Function0) second, composer, flags);
                return kotlin.Unit.INSTANCE;
            }
            case 5: {
                final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                final int flags = androidx.compose.runtime.c_2.U(changed | 1);

                com.ralnodor.app.feature.gym.screens.GymScreensKtKt.HostingSection((com.ralnodor.app.feature.gym.GymState) first, (java.lang.String) third, (java.lang.String) second, flag, composer, flags);
                return kotlin.Unit.INSTANCE;
            }
            case 6: {
                final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                final int flags = androidx.compose.runtime.c_2.U(changed | 1);

                // Both callbacks are cast only to raw Function1, so storing them the other way
                // round is not caught by the casts.
                com.ralnodor.app.feature.gym.screens.AnnouncementsKtKt.AnnouncementRequestCard((com.ralnodor.app.feature.gym.model.GymAnnouncementRequest) first, flag, (kotlin.jvm.functions.Function1) third, (kotlin.jvm.functions.Function1) second, composer, flags);
                return kotlin.Unit.INSTANCE;
            }
            case 7: {
                final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                final int flags = androidx.compose.runtime.c_2.U(changed | 1);

                com.ralnodor.app.feature.gym.screens.DuesComposablesKt.FeesDialog((java.util.List) first, flag, (kotlin.jvm.functions.Function0) third, (kotlin.jvm.functions.Function1) second, composer, flags);
                return kotlin.Unit.INSTANCE;
            }
            case 8: {
                final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                final int flags = androidx.compose.runtime.c_2.U(changed | 1);

                com.ralnodor.app.feature.gym.screens.AccountScreenComponents.joinCodeCard((java.lang.String) first, flag, (androidx.compose.ui.Modifier) second, (kotlin.jvm.functions.Function0) third, composer, flags);
                return kotlin.Unit.INSTANCE;
            }
            case 9: {
                final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                final int flags = androidx.compose.runtime.c_2.U(changed | 1);

                com.ralnodor.app.feature.gym.GymState gymState = (com.ralnodor.app.feature.gym.GymState) first;
                com.ralnodor.app.feature.gym.screens.GymScreens2Kt.RosterMemberLabel(gymState, (app.gym.model.GymRosterEntry) third, (java.lang.String) second, flag, composer, flags);
                return kotlin.Unit.INSTANCE;
            }
            case 10: {
                final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                final int flags = androidx.compose.runtime.c_2.U(changed | 1);

                com.ralnodor.app.feature.gym.screens.GymScreens2Kt.GroupNameDialog((com.ralnodor.app.feature.gym.model.GymGroup) first, flag, (kotlin.jvm.functions.Function0) third, (kotlin.jvm.functions.Function1) second, composer, flags);
                return kotlin.Unit.INSTANCE;
            }
            case 11: {
                final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                final int flags = androidx.compose.runtime.c_2.U(changed | 1);

                leaderboard.LeaderboardComposables.LeaderboardOptionsHandCalled((com.ralnodor.app.feature.gym.model.LeaderboardChoice) first, (kotlin.jvm.functions.Function1) third, flag, (kotlin.jvm.functions.Function1) second, composer, flags);
                return kotlin.Unit.INSTANCE;
            }
            case 12: {
                final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                final int flags = androidx.compose.runtime.c_2.U(changed | 1);

                // PRsHomeState comes from third and the r_2 value from second, passed in that
                // order after first; case 14 reads the same two slots for MetricCard.
                com.ralnodor.app.feature.prs.ui.PRsHomeState state = (com.ralnodor.app.feature.prs.ui.PRsHomeState) third;
                androidx.compose.runtime.r_2 favs = (androidx.compose.runtime.r_2) second;
                com.ralnodor.app.feature.prs.ui.PrsComposables.MetricList((java.util.List) first, state, favs, flag, composer, flags);
                return kotlin.Unit.INSTANCE;
            }
            case 13: {
                final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                final int flags = androidx.compose.runtime.c_2.U(changed | 1);

                com.ralnodor.app.feature.prs.ui.PrsComposables.MetricRow((com.ralnodor.app.feature.prs.model.PerformanceMetric) first, flag, (androidx.compose.ui.Modifier) second, (kotlin.jvm.functions.Function0) third, composer, flags);
                return kotlin.Unit.INSTANCE;
            }
            case 14: {
                final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                final int flags = androidx.compose.runtime.c_2.U(changed | 1);

                com.ralnodor.app.feature.prs.ui.PRsHomeState state2 = (com.ralnodor.app.feature.prs.ui.PRsHomeState) third;
                androidx.compose.runtime.r_2 favs2 = (androidx.compose.runtime.r_2) second;
                com.ralnodor.app.feature.prs.ui.PrsComposables.MetricCard((com.ralnodor.app.feature.prs.model.PerformanceMetric) first, state2, favs2, flag, composer, flags);
                return kotlin.Unit.INSTANCE;
            }
            case 15: {
                final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;

                final int flags = androidx.compose.runtime.c_2.U(changed | 1);

                com.ralnodor.app.feature.settings.SettingsScreenKt.SettingsContent((com.ralnodor.app.feature.settings.SettingsState) first, (com.ralnodor.app.feature.settings.SettingsCallbacks) third, flag, (kotlin.jvm.functions.Function1) second, composer, flags);
                return kotlin.Unit.INSTANCE;
            }
            case 16: {
                final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                final int flags = androidx.compose.runtime.c_2.U(changed | 1);

                com.ralnodor.app.feature.social.ui.PlacedMessage placedMessage = (com.ralnodor.app.feature.social.ui.PlacedMessage) first;
                com.ralnodor.app.feature.social.ui.SocialScreenCallbacks callbacks = (com.ralnodor.app.feature.social.ui.SocialScreenCallbacks) second;
                // This is an unchecked generic cast: only the Set type is checked at runtime. A
                // set with non-String elements gets through here and fails only where an element
                // is used as a String.
                java.util.Set<java.lang.String> timeline = (java.util.Set<java.lang.String>) third;
                com.ralnodor.app.feature.social.ui.SocialComposablesKt.MessageContent(placedMessage, flag, timeline, callbacks, composer, flags);
                return kotlin.Unit.INSTANCE;
            }
            case 17: {
                final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                final int flags = androidx.compose.runtime.c_2.U(changed | 1);

                com.ralnodor.app.feature.social.data.SocialReport report = (com.ralnodor.app.feature.social.data.SocialReport) first;
                // Only the raw Function2 and Function1 interfaces are checked at runtime, so
                // lambdas with other parameter types pass these casts.
                com.ralnodor.app.feature.social.ui.SocialComposablesKt.ReportCard(report, flag, (kotlin.jvm.functions.Function2<? super com.ralnodor.app.feature.social.data.SocialReport, ? super java.lang.String, kotlin.Unit>) third, (kotlin.jvm.functions.Function1<? super com.ralnodor.app.feature.social.data.SocialReport, kotlin.Unit>) second, composer, flags);
                return kotlin.Unit.INSTANCE;
            }
            case 18: {
                final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                final int flags = androidx.compose.runtime.c_2.U(changed | 1);

                // The casts are to the concrete ArrayList and LinkedHashMap classes, not to List
                // and Map, so any other List or Map implementation stored in first or third throws
                // ClassCastException.
                java.util.ArrayList workouts = (java.util.ArrayList) first;
                java.util.LinkedHashMap groups = (java.util.LinkedHashMap) third;
                com.ralnodor.app.feature.social.ui.FontScaler fonts = (com.ralnodor.app.feature.social.ui.FontScaler) second;
                com.ralnodor.app.feature.social.ui.SocialComposables.workoutList(workouts, groups, flag, fonts, composer, flags);
                return kotlin.Unit.INSTANCE;
            }
            case 19: {
                final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                final int flags = androidx.compose.runtime.c_2.U(changed | 1);

                com.ralnodor.app.feature.social.data.WorkoutPayload.ItemPayload item = (com.ralnodor.app.feature.social.data.WorkoutPayload.ItemPayload) first;
                java.lang.String margin = (java.lang.String) third;
                com.ralnodor.app.feature.social.ui.FontScaler fonts2 = (com.ralnodor.app.feature.social.ui.FontScaler) second;
                com.ralnodor.app.feature.social.ui.SocialComposables.exerciseRow(item, margin, flag, fonts2, composer, flags);
                return kotlin.Unit.INSTANCE;
            }
            case 20: {
                final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                final int flags = androidx.compose.runtime.c_2.U(changed | 1);

                com.ralnodor.app.feature.social.data.TVLayout layout = (com.ralnodor.app.feature.social.data.TVLayout) first;
                com.ralnodor.app.feature.social.ui.SocialComposables.layoutEditor(layout, flag, (kotlin.jvm.functions.Function1<? super com.ralnodor.app.feature.social.data.TVLayout, kotlin.Unit>) third, (kotlin.jvm.functions.Function0<kotlin.Unit>) second, composer, flags);
                return kotlin.Unit.INSTANCE;
            }
            case 21: {
                final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                final int flags = androidx.compose.runtime.c_2.U(changed | 1);

                com.ralnodor.app.feature.workout.CelebrationStyle style = (com.ralnodor.app.feature.workout.CelebrationStyle) first;
                androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) second;
                // third is stored as a boxed Double, so it can hold null. It is passed on without
                // unboxing.
                java.lang.Double x2 = (java.lang.Double) third;
                boolean flipped = flag;
                com.ralnodor.app.feature.workout.BlockScoreSheetKt.CelebrationOverlay(style, modifier, flipped, x2, composer, flags);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;

                final int flags = androidx.compose.runtime.c_2.U(changed | 1);

                // Reached for 22 and for any other variant without a case. first must be a
                // Function0 and third a ComposableLambda, so an object built by a generic
                // constructor with an unhandled variant fails here unless its fields happen to
                // have these types.
                com.ralnodor.app.ui.components.RefreshDefaults.PullRefreshContainer(flag, (kotlin.jvm.functions.Function0<kotlin.Unit>) first, (androidx.compose.ui.Modifier) second, (androidx.compose.runtime.internal.ComposableLambda) third, composer, flags);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
