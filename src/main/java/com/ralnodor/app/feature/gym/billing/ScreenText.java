/*
 * Holds one string and a changed mask. On invoke it passes them, with the Composer, to one of
 * twenty-four single-string composables chosen by classId, so Compose can rerun that call. The
 * targets span billing, gym collections, email, reports, schedule, account, shifts, program,
 * settings, share, social, tools and workout code, yet all take the same string, composer and
 * mask. The mask always gets bit 0 set before it is normalized, and the string is passed on
 * unchanged. Some classIds lead to the same call, so different ids do not always give different
 * output.
 */
package com.ralnodor.app.feature.gym.billing;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.ralnodor.app.feature.gym.collections.CollectionsScreensKt;
import com.ralnodor.app.feature.gym.email.GymEmailSwitchUi;
import com.ralnodor.app.feature.gym.reports.ExpiringKt;
import com.ralnodor.app.feature.gym.schedule.ScheduleScreensKt;
import com.ralnodor.app.feature.gym.screens.AccountScreenComponents;
import com.ralnodor.app.feature.gym.shifts.ShiftsScreensKt;
import com.ralnodor.app.feature.program.builder.WorkoutBuilderScreenKt;
import com.ralnodor.app.feature.program.exercises.ExerciseUi;
import com.ralnodor.app.feature.program.picker.PickerScreensKt2;
import com.ralnodor.app.feature.program.plans.SellPlanComposables;
import com.ralnodor.app.feature.settings.RecentlyDeletedScreenKt;
import com.ralnodor.app.feature.share.ShareComposables;
import com.ralnodor.app.feature.social.ui.SocialComposablesKt;
import com.ralnodor.app.feature.social.ui.SocialFeedScreensKt;
import com.ralnodor.app.feature.social.ui.SocialScreenLayouts;
import com.ralnodor.app.feature.tools.access.ToolDemosKt;
import com.ralnodor.app.feature.workout.BlockScoreSheetKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScreenText implements Function2 {
    /**
     * Values 0 to 22 have their own case. Any other value, whether negative or above 22, reaches
     * BlockScoreSheetKt.sectionTitle.
     */
    public final int classId;
    public final int $$changed;
    /**
     * Forwarded unchanged to whichever target is chosen; invoke makes no check on it, so null is
     * passed through too.
     */
    public final String $text;

    /**
     * The order is text, mask, then classId. For example, new ScreenText("A", 0, 9) makes invoke
     * call WorkoutBuilderScreenKt.SectionHeader with "A".
     */
    public ScreenText(String str, int i, int i2) {
        this.classId = i2;
        this.$text = str;
        this.$$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Each case does the same three steps (cast the Composer, force the mask, call one
        // composable). Only the target changes between branches.
        switch (this.classId) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Bit 0 forces the call, so the target runs even when the text equals the previous
                // one.
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                BillingComposablesKt.StripeNotice(this.$text, composer, iUpdateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                // This composable has the same name as case 6's, but it comes from
                // CollectionsScreensKt, not ScheduleScreensKt.
                CollectionsScreensKt.InitialsAvatar(this.$text, composer2, iUpdateChangedFlags2);
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                // Cases 2 and 3 make the identical call, so either id gives the same result.
                GymEmailSwitchUi.showGymEmailSwitch(this.$text, composer3, iUpdateChangedFlags3);
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                GymEmailSwitchUi.showGymEmailSwitch(this.$text, composer4, iUpdateChangedFlags4);
                return Unit.INSTANCE;
            case 4:
                Composer composer5 = (Composer) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags5 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                // Cases 4 and 5 also both make the identical ContractLine call.
                ExpiringKt.ContractLine(this.$text, composer5, iUpdateChangedFlags5);
                return Unit.INSTANCE;
            case 5:
                Composer composer6 = (Composer) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags6 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                ExpiringKt.ContractLine(this.$text, composer6, iUpdateChangedFlags6);
                return Unit.INSTANCE;
            case 6:
                Composer composer7 = (Composer) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags7 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                ScheduleScreensKt.InitialsAvatar(this.$text, composer7, iUpdateChangedFlags7);
                return Unit.INSTANCE;
            case 7:
                Composer composer8 = (Composer) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags8 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                // Cases 7 and 8 go to the gym account and shifts code, each with a different
                // composable.
                AccountScreenComponents.subtitleText(this.$text, composer8, iUpdateChangedFlags8);
                return Unit.INSTANCE;
            case 8:
                Composer composer9 = (Composer) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags9 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                ShiftsScreensKt.ShiftStatusLine(this.$text, composer9, iUpdateChangedFlags9);
                return Unit.INSTANCE;
            case 9:
                Composer composer10 = (Composer) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags10 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                WorkoutBuilderScreenKt.SectionHeader(this.$text, composer10, iUpdateChangedFlags10);
                return Unit.INSTANCE;
            case 10:
                Composer composer11 = (Composer) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags11 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                // Cases 10 and 11 both use ExerciseUi, but call two different composables.
                ExerciseUi.sectionTitle(this.$text, composer11, iUpdateChangedFlags11);
                return Unit.INSTANCE;
            case 11:
                Composer composer12 = (Composer) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags12 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                ExerciseUi.embeddedVideoView(this.$text, composer12, iUpdateChangedFlags12);
                return Unit.INSTANCE;
            case 12:
                Composer composer13 = (Composer) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags13 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                PickerScreensKt2.NoMatchesMessage(this.$text, composer13, iUpdateChangedFlags13);
                return Unit.INSTANCE;
            case 13:
                Composer composer14 = (Composer) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags14 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                // Cases 13 and 14 both use SellPlanComposables, with two different composables.
                SellPlanComposables.SmallLabel(this.$text, composer14, iUpdateChangedFlags14);
                return Unit.INSTANCE;
            case 14:
                Composer composer15 = (Composer) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags15 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                SellPlanComposables.EmphasisText(this.$text, composer15, iUpdateChangedFlags15);
                return Unit.INSTANCE;
            case 15:
                Composer composer16 = (Composer) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags16 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                // Case 15 reaches the settings code; its target is named like case 9's, but that
                // one comes from WorkoutBuilderScreenKt.
                RecentlyDeletedScreenKt.SectionTitle(this.$text, composer16, iUpdateChangedFlags16);
                return Unit.INSTANCE;
            case 16:
                Composer composer17 = (Composer) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags17 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                // Only case 16 reaches the share code.
                ShareComposables.ErrorSheet(this.$text, composer17, iUpdateChangedFlags17);
                return Unit.INSTANCE;
            case 17:
                Composer composer18 = (Composer) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags18 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                // Cases 17, 18 and 20 call into SocialComposablesKt. Case 19 uses
                // SocialFeedScreensKt and case 21 uses SocialScreenLayouts. As a result, the
                // SectionLabel calls in 18, 19 and 22 go to three different classes.
                SocialComposablesKt.DescriptionText(this.$text, composer18, iUpdateChangedFlags18);
                return Unit.INSTANCE;
            case 18:
                Composer composer19 = (Composer) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags19 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                SocialComposablesKt.SectionLabel(this.$text, composer19, iUpdateChangedFlags19);
                return Unit.INSTANCE;
            case 19:
                Composer composer20 = (Composer) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags20 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                SocialFeedScreensKt.SectionLabel(this.$text, composer20, iUpdateChangedFlags20);
                return Unit.INSTANCE;
            case 20:
                Composer composer21 = (Composer) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags21 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                SocialComposablesKt.groupTitle(this.$text, composer21, iUpdateChangedFlags21);
                return Unit.INSTANCE;
            case 21:
                Composer composer22 = (Composer) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags22 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                SocialScreenLayouts.showUppercaseLabel(this.$text, composer22, iUpdateChangedFlags22);
                return Unit.INSTANCE;
            case 22:
                Composer composer23 = (Composer) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags23 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                // SectionLabel again, this time from ToolDemosKt.
                ToolDemosKt.SectionLabel(this.$text, composer23, iUpdateChangedFlags23);
                return Unit.INSTANCE;
            // Covers 23 and every value not listed above.
            default:
                Composer composer24 = (Composer) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags24 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                BlockScoreSheetKt.sectionTitle(this.$text, composer24, iUpdateChangedFlags24);
                return Unit.INSTANCE;
        }
    }
}
