/*
 * Defers one single-argument composable as a Function2 of Composer and Integer. The constructor
 * stores a changed mask, a classId and one untyped argument. Invoke casts the argument to the type
 * that classId's case expects and calls that composable with the Composer and changed with its low
 * bit set. Ids 0 to 27 each pick one composable, and any other id reaches TimeDisplay. Callers
 * must pair each id with an argument of the matching type, because a mismatch only surfaces as a
 * ClassCastException when the lambda is invoked.
 */
package com.ralnodor.app.feature.gym;

import com.ralnodor.app.backend.LookChange;
import com.ralnodor.app.data.db.ExerciseEntity;
import com.ralnodor.app.feature.gym.branding.BrandEditorRow;
import com.ralnodor.app.feature.gym.branding.BrandingScreenKt;
import com.ralnodor.app.feature.gym.collections.CollectionChip;
import com.ralnodor.app.feature.gym.collections.CollectionsScreensKt;
import com.ralnodor.app.feature.gym.collections.GymCollections;
import com.ralnodor.app.feature.gym.desk.Sale;
import com.ralnodor.app.feature.gym.reports.PaymentsKt;
import com.ralnodor.app.feature.gym.reports.PaymentsReport;
import com.ralnodor.app.feature.gym.screens.AccountScreenComponents;
import com.ralnodor.app.feature.gym.screens.GymScreenCallbacks;
import com.ralnodor.app.feature.gym.screens.GymScreens2Kt;
import com.ralnodor.app.feature.gym.screens.ScreenCallbacks;
import com.ralnodor.app.feature.onboarding.OnboardingAnswers;
import com.ralnodor.app.feature.onboarding.OnboardingKt;
import com.ralnodor.app.feature.program.hero.HeroWOD;
import com.ralnodor.app.feature.program.hero.HeroWODDetailScreenKt;
import com.ralnodor.app.feature.program.plans.PlanViews;
import com.ralnodor.app.feature.program.plans.WorkoutPlan;
import com.ralnodor.app.feature.prs.model.PerformanceMetric;
import com.ralnodor.app.feature.prs.model.PerformanceSessionReport$Trend;
import com.ralnodor.app.feature.prs.model.PerformanceSessionSummary;
import com.ralnodor.app.feature.prs.ui.PrsComposables;
import com.ralnodor.app.feature.prs.ui.PrsOpenActions;
import com.ralnodor.app.feature.prs.ui.sessions.ActiveSessionKt;
import com.ralnodor.app.feature.prs.ui.sessions.SessionInputState;
import com.ralnodor.app.feature.prs.ui.sessions.SessionUiKt;
import com.ralnodor.app.feature.prs.ui.sessions.TimedMessage;
import com.ralnodor.app.feature.settings.SettingsScreenKt;
import com.ralnodor.app.feature.social.ui.SocialFeedScreensKt;
import com.ralnodor.app.feature.social.ui.SocialMarker;
import com.ralnodor.app.feature.social.waivers.SignatureStrokes;
import com.ralnodor.app.feature.social.waivers.WaiverSigningUi;
import com.ralnodor.app.feature.tools.ToolsScreens;
import com.ralnodor.app.feature.tools.access.LiftTool;
import com.ralnodor.app.feature.tools.access.ToolsPaywallKt;
import com.ralnodor.app.feature.tools.timer.GymTimerConfig;
import com.ralnodor.app.feature.tools.timer.GymTimerEngine;
import com.ralnodor.app.feature.tools.timer.GymTimerOverlayKt;
import com.ralnodor.app.feature.tools.timer.TimerComposablesKt;
import com.ralnodor.app.nav.NavDestination;

import app.FieldElement;
import app.gym.model.GymRosterEntry;
import app.gym.model.GymTrialReminder;
import saledesk.SaleReceiptKt;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.c_2;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class GymScreenLambda implements Function2 {
    public final int changed;
    public final int classId;
    /**
     * The single payload; its runtime type must match the cast in whichever case classId selects.
     */
    public final Object argument;

    /**
     * The first int is changed and the second is classId. For example, GymScreenLambda(0, 6,
     * report) later calls showReportContent with changed 0 ORed to 1.
     */
    public GymScreenLambda(int i, int i2, Object obj) {
        this.classId = i2;
        this.argument = obj;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.classId;
        // Both arguments are cast before the switch. A non-Composer first argument or a
        // non-Integer second argument therefore throws for every classId, even though the Integer
        // is only unboxed and its value is not passed on.
        Composer composer = (Composer) obj;
        Integer num = (Integer) obj2;
        // changed is read once here, and every case ORs 1 into it: 0 becomes 1 and 4 becomes 5.
        int i2 = this.changed;
        switch (i) {
            case 0:
                num.intValue();
                FieldElement.GymScreen((GymState) this.argument, composer, c_2.U(i2 | 1));
                // Every case returns Unit.INSTANCE, so the Function2 result carries no data.
                return Unit.INSTANCE;
            case 1:
                num.intValue();
                GymNavKtKt.ThemeChangeDialog((LookChange) this.argument, composer, c_2.U(i2 | 1));
                return Unit.INSTANCE;
            case 2:
                num.intValue();
                BrandingScreenKt.BillingNote((BrandEditorRow) this.argument, composer, c_2.U(i2 | 1));
                return Unit.INSTANCE;
            case 3:
                num.intValue();
                // Ids 3 and 4 both go to CollectionsScreensKt but need different arguments,
                // GymCollections and CollectionChip, so swapping them fails at the cast.
                CollectionsScreensKt.CollectionsContent((GymCollections) this.argument, composer, c_2.U(i2 | 1));
                return Unit.INSTANCE;
            case 4:
                num.intValue();
                CollectionsScreensKt.StatusText((CollectionChip) this.argument, composer, c_2.U(i2 | 1));
                return Unit.INSTANCE;
            case 5:
                num.intValue();
                SaleReceiptKt.SaleReceiptContent((Sale) this.argument, composer, c_2.U(i2 | 1));
                return Unit.INSTANCE;
            case 6:
                num.intValue();
                PaymentsKt.showReportContent((PaymentsReport) this.argument, composer, c_2.U(i2 | 1));
                return Unit.INSTANCE;
            case 7:
                num.intValue();
                // Ids 7 and 8 both route to AccountScreenComponents, taking GymScreenCallbacks and
                // GymTrialReminder respectively.
                AccountScreenComponents.joinOrCreateOptions((GymScreenCallbacks) this.argument, composer, c_2.U(i2 | 1));
                return Unit.INSTANCE;
            case 8:
                num.intValue();
                AccountScreenComponents.FreeTrialCard((GymTrialReminder) this.argument, composer, c_2.U(i2 | 1));
                return Unit.INSTANCE;
            case 9:
                num.intValue();
                GymScreens2Kt.MemberNameLabel((GymRosterEntry) this.argument, composer, c_2.U(i2 | 1));
                return Unit.INSTANCE;
            case 10:
                num.intValue();
                OnboardingKt.PlanSummaryScreen((OnboardingAnswers) this.argument, composer, c_2.U(i2 | 1));
                return Unit.INSTANCE;
            case 11:
                num.intValue();
                HeroWODDetailScreenKt.HeroWODInfo((HeroWOD) this.argument, composer, c_2.U(i2 | 1));
                return Unit.INSTANCE;
            case 12:
                num.intValue();
                PlanViews.PlanSection((WorkoutPlan) this.argument, composer, c_2.U(i2 | 1));
                return Unit.INSTANCE;
            case 13:
                num.intValue();
                // Ids 13 to 16 all call PrsComposables members, each with a different argument
                // type: RowScope, PrsOpenActions, Trend and Modifier. Neighbouring ids are
                // therefore not interchangeable.
                PrsComposables.PrsScopedContent((RowScope) this.argument, composer, c_2.U(i2 | 1));
                return Unit.INSTANCE;
            case 14:
                num.intValue();
                PrsComposables.PrsOpenActionsBar((PrsOpenActions) this.argument, composer, c_2.U(i2 | 1));
                return Unit.INSTANCE;
            case 15:
                num.intValue();
                PrsComposables.TrendBadge((PerformanceSessionReport$Trend) this.argument, composer, c_2.U(i2 | 1));
                return Unit.INSTANCE;
            case 16:
                num.intValue();
                // The stored argument here is a Modifier rather than a model, so the Modifier
                // captured at construction is the one PrsPlaceholder is called with.
                PrsComposables.PrsPlaceholder((Modifier) this.argument, composer, c_2.U(i2 | 1));
                return Unit.INSTANCE;
            case 17:
                num.intValue();
                // Ids 17 to 19 call ActiveSessionKt members with PerformanceMetric, TimedMessage
                // and SessionInputState; using one of these ids with another's argument fails at
                // the cast.
                ActiveSessionKt.MetricHeader((PerformanceMetric) this.argument, composer, c_2.U(i2 | 1));
                return Unit.INSTANCE;
            case 18:
                num.intValue();
                ActiveSessionKt.SessionText((TimedMessage) this.argument, composer, c_2.U(i2 | 1));
                return Unit.INSTANCE;
            case 19:
                num.intValue();
                ActiveSessionKt.EditableField((SessionInputState) this.argument, composer, c_2.U(i2 | 1));
                return Unit.INSTANCE;
            case 20:
                num.intValue();
                SessionUiKt.PrSummaryLine((PerformanceSessionSummary) this.argument, composer, c_2.U(i2 | 1));
                return Unit.INSTANCE;
            case 21:
                num.intValue();
                SettingsScreenKt.exerciseRow((ExerciseEntity) this.argument, composer, c_2.U(i2 | 1));
                return Unit.INSTANCE;
            case 22:
                num.intValue();
                SocialFeedScreensKt.ScoreStatus((SocialMarker) this.argument, composer, c_2.U(i2 | 1));
                return Unit.INSTANCE;
            case 23:
                num.intValue();
                com.ralnodor.app.feature.social.waivers.WaiverSigningUiKt.signatureSection((SignatureStrokes) this.argument, composer, c_2.U(i2 | 1));
                return Unit.INSTANCE;
            case 24:
                num.intValue();
                // Case 24 takes a NavDestination, and case 26 takes ScreenCallbacks for
                // LegalLinks.
                ToolsScreens.ToolsModalHost((NavDestination) this.argument, composer, c_2.U(i2 | 1));
                return Unit.INSTANCE;
            case 25:
                num.intValue();
                ToolsPaywallKt.ToolLocationHint((LiftTool) this.argument, composer, c_2.U(i2 | 1));
                return Unit.INSTANCE;
            case 26:
                num.intValue();
                com.ralnodor.app.feature.tools.access.ToolsAccessSections.LegalLinks((ScreenCallbacks) this.argument, composer, c_2.U(i2 | 1));
                return Unit.INSTANCE;
            case 27:
                num.intValue();
                // Id 27 needs a GymTimerEngine, while the default needs a GymTimerConfig, although
                // both belong to the timer feature.
                GymTimerOverlayKt.miniUnit((GymTimerEngine) this.argument, composer, c_2.U(i2 | 1));
                return Unit.INSTANCE;
            // The default serves id 28 and any id outside 0 to 27, including negatives, so each of
            // those ids needs a GymTimerConfig argument.
            default:
                num.intValue();
                TimerComposablesKt.TimeDisplay((GymTimerConfig) this.argument, composer, c_2.U(i2 | 1));
                return Unit.INSTANCE;
        }
    }
}
