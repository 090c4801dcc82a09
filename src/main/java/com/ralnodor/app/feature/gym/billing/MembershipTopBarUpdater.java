/*
 * Wraps one Function0 callback and a changed mask. On invoke it passes them, with the Composer, to
 * one of fifteen composables chosen by classId, so Compose can rerun that call. Cases 0 and 1 call
 * composables in this package's BillingComposablesKt. Cases 2 to 13 and the default reach
 * composables in the program, prs, share, social, tutorial and workout packages. Every branch uses
 * the same argument shape (callback, composer, mask with bit 0 set), so the branches differ only
 * in their target.
 */
package com.ralnodor.app.feature.gym.billing;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.ralnodor.app.feature.program.picker.PickerScreensKt;
import com.ralnodor.app.feature.program.plans.PlanListScreenKt;
import com.ralnodor.app.feature.program.plans.SellPlanComposables;
import com.ralnodor.app.feature.prs.ui.PrsComposables;
import com.ralnodor.app.feature.prs.ui.sessions.SessionComposablesKt;
import com.ralnodor.app.feature.share.ShareWorkoutScreenKt;
import com.ralnodor.app.feature.social.ui.SocialComposablesKt;
import com.ralnodor.app.feature.tutorial.TutorialKt;
import com.ralnodor.app.feature.workout.BlockScoreSheetKt;
import com.ralnodor.app.feature.workout.WorkoutScreenComposables;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class MembershipTopBarUpdater implements Function2 {
    /**
     * Selects the target. Values 0 to 13 have their own case; any other value, including
     * negatives, goes to ViewSummaryButton.
     */
    public final int classId;
    public final int $$changed;
    /**
     * Passed to every target unchanged; invoke never calls it.
     */
    public final Function0 $onBack;

    /**
     * The mask comes first and the branch second. For example, new MembershipTopBarUpdater(0, 3,
     * cb) makes invoke call PlanListScreenKt.SellYourPlanRow with cb.
     */
    public MembershipTopBarUpdater(int i, int i2, Function0 function0) {
        this.classId = i2;
        this.$onBack = function0;
        // The only mask held; none of the fifteen targets takes a second one.
        this.$$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Every case repeats the same three steps: cast the Composer, force the mask, call one
        // composable. Adding a target means adding a case with the same shape.
        switch (this.classId) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Bit 0 forces the rerun, so the target is not skipped when the callback is the
                // same instance as before.
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                BillingComposablesKt.MembershipTopBar(this.$onBack, composer, iUpdateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                BillingComposablesKt.ReceiptsHeader(this.$onBack, composer2, iUpdateChangedFlags2);
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                // From this case on, the targets live outside the billing package, yet they get
                // exactly the same callback and mask.
                PickerScreensKt.GymIntroScreen(this.$onBack, composer3, iUpdateChangedFlags3);
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                PlanListScreenKt.SellYourPlanRow(this.$onBack, composer4, iUpdateChangedFlags4);
                return Unit.INSTANCE;
            case 4:
                Composer composer5 = (Composer) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags5 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                SellPlanComposables.SellPlanFormSheet(this.$onBack, composer5, iUpdateChangedFlags5);
                return Unit.INSTANCE;
            case 5:
                Composer composer6 = (Composer) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags6 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                // Cases 5, 6 and 7 all call into PrsComposables with the same arguments; they
                // differ only in which of its three composables runs.
                PrsComposables.PrsPlaceholder(this.$onBack, composer6, iUpdateChangedFlags6);
                return Unit.INSTANCE;
            case 6:
                Composer composer7 = (Composer) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags7 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                PrsComposables.PrsEmptyState(this.$onBack, composer7, iUpdateChangedFlags7);
                return Unit.INSTANCE;
            case 7:
                Composer composer8 = (Composer) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags8 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                PrsComposables.PrsSummaryHeader(this.$onBack, composer8, iUpdateChangedFlags8);
                return Unit.INSTANCE;
            case 8:
                Composer composer9 = (Composer) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags9 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                // Each of the cases from 8 to 12 reaches a different class, each through the same
                // single-callback signature.
                SessionComposablesKt.NoSessionRunning(this.$onBack, composer9, iUpdateChangedFlags9);
                return Unit.INSTANCE;
            case 9:
                Composer composer10 = (Composer) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags10 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                ShareWorkoutScreenKt.shareSheetHeader(this.$onBack, composer10, iUpdateChangedFlags10);
                return Unit.INSTANCE;
            case 10:
                Composer composer11 = (Composer) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags11 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                SocialComposablesKt.SocialSectionContent(this.$onBack, composer11, iUpdateChangedFlags11);
                return Unit.INSTANCE;
            case 11:
                Composer composer12 = (Composer) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags12 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                TutorialKt.TutorialOverlay(this.$onBack, composer12, iUpdateChangedFlags12);
                return Unit.INSTANCE;
            case 12:
                Composer composer13 = (Composer) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags13 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                BlockScoreSheetKt.ReplayButton(this.$onBack, composer13, iUpdateChangedFlags13);
                return Unit.INSTANCE;
            case 13:
                Composer composer14 = (Composer) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags14 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                // Case 13 and the default both use WorkoutScreenComposables, but with different
                // composables.
                WorkoutScreenComposables.CoachUpdateBanner(this.$onBack, composer14, iUpdateChangedFlags14);
                return Unit.INSTANCE;
            // Reached for 14 and for every value not listed above, so an unexpected classId still
            // calls ViewSummaryButton instead of failing.
            default:
                Composer composer15 = (Composer) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags15 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                WorkoutScreenComposables.ViewSummaryButton(this.$onBack, composer15, iUpdateChangedFlags15);
                return Unit.INSTANCE;
        }
    }
}
