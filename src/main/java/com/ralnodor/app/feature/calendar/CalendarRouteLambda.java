/*
 * Stores the two arguments of one composable and its changed-bit mask, and re-calls that
 * composable when invoked. The Composer it uses is the one passed to invoke. classId, chosen by
 * the caller, picks the target: values 0 to 28 each have their own case, and every other value
 * falls to SettingsScreen. Both arguments are stored untyped and cast back inside each case. The
 * caller must therefore pair classId with arguments of the types that case expects, or a non-null
 * mismatched argument makes invoke throw ClassCastException.
 */
package com.ralnodor.app.feature.calendar;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.c_2;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;
import androidx.navigation.NavHostController;

import com.ralnodor.app.backend.GymBrandLook;
import com.ralnodor.app.data.db.ExerciseEntity;
import com.ralnodor.app.data.model.LoggedScore;
import com.ralnodor.app.data.model.PickerMode;
import com.ralnodor.app.feature.gym.GymState;
import com.ralnodor.app.feature.gym.billing.BillingComposablesKt;
import com.ralnodor.app.feature.gym.billing.PassColors;
import com.ralnodor.app.feature.gym.desk.CardInPersonCardKt;
import com.ralnodor.app.feature.gym.desk.DeskMarker;
import com.ralnodor.app.feature.gym.desk.ReaderKind;
import com.ralnodor.app.feature.gym.measurements.MeasurementsScreensKt;
import com.ralnodor.app.feature.gym.measurements.MeasureUnits;
import com.ralnodor.app.feature.gym.model.GymAnnouncement;
import com.ralnodor.app.feature.gym.model.GymProfile;
import com.ralnodor.app.feature.gym.reports.Figure;
import com.ralnodor.app.feature.gym.reports.PaymentsGrouping;
import com.ralnodor.app.feature.gym.reports.PaymentsKt;
import com.ralnodor.app.feature.gym.reports.PaymentsRange;
import com.ralnodor.app.feature.gym.screens.AccountScreenComponents;
import com.ralnodor.app.feature.gym.screens.AnnouncementsKtKt;
import com.ralnodor.app.feature.gym.screens.GymDialogComposablesKt;
import com.ralnodor.app.feature.gym.screens.GymFormState;
import com.ralnodor.app.feature.gym.screens.GymScreenCallbacks;
import com.ralnodor.app.feature.gym.screens.GymScreens;
import com.ralnodor.app.feature.gym.shifts.ShiftTotal;
import com.ralnodor.app.feature.gym.shifts.ShiftsScreensKt;
import com.ralnodor.app.feature.prs.model.MetricReportEntry;
import com.ralnodor.app.feature.prs.model.PerformanceMetric;
import com.ralnodor.app.feature.prs.model.PerformanceSession;
import com.ralnodor.app.feature.prs.model.PerformanceUnitSystem;
import com.ralnodor.app.feature.prs.ui.TeamBoardSummary;
import com.ralnodor.app.feature.prs.ui.PrsComposables;
import com.ralnodor.app.feature.prs.ui.PrsToast;
import com.ralnodor.app.feature.prs.ui.SummaryCellData;
import com.ralnodor.app.feature.prs.ui.TeamBoardKt;
import com.ralnodor.app.feature.prs.ui.sessions.SessionCallbacks;
import com.ralnodor.app.feature.prs.ui.sessions.SessionComposablesKtKt;
import com.ralnodor.app.feature.prs.ui.sessions.SessionUiKt;
import com.ralnodor.app.feature.program.exercises.ExerciseUi;
import com.ralnodor.app.feature.program.picker.PickerScreensKtKt;
import com.ralnodor.app.feature.settings.RecentlyDeletedScreenKt;
import com.ralnodor.app.feature.settings.RecentlyDeletedState;
import com.ralnodor.app.feature.settings.SettingsScreenKt;
import com.ralnodor.app.feature.settings.SettingsViewModel;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.gym.model.GymMembership;

// Restart lambda shared by two-argument composables; classId picks the composable to re-invoke.
public final class CalendarRouteLambda implements Function2 {
    public final int classId;
    public final Object $it;
    public final Object $vm;
    /**
     * Mask captured at construction. Every case passes it on with the lowest bit forced on, never
     * as stored.
     */
    public final int $$changedBits;

    /**
     * Whatever the parameter names say, the first argument is stored in $it and the second in $vm.
     * invoke hands them to the target in that order. The changed bits come before classId in this
     * signature, and classId is not range-checked here, so any int is accepted.
     */
    public CalendarRouteLambda(Object $wodName, Object $backStack, int $changedBits, int classId) {
        this.classId = classId;
        this.$it = $wodName;
        this.$vm = $backStack;
        this.$$changedBits = $changedBits;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // p0 is cast before the switch, so a first argument that is not a Composer fails before
        // any case runs. p1 is never read by any case.
        Composer $composer = (Composer) p0;
        switch (classId) {
            case 0:
                // Each case ORs 1 into the stored bits before passing them through c_2.U. For
                // example, a stored 6 is passed as 7, and a stored 7 stays 7.
                CalendarScreenKt.CalendarRoute((NavHostController) $it, (CalendarViewModel2) $vm, $composer, c_2.U($$changedBits | 1));
                return Unit.INSTANCE;
            case 1:
                // Unlike case 0, this target takes a fifth argument, passed as the literal 0. The
                // default case does the same for SettingsScreen, and no other case passes one.
                CalendarRouteKt.CalendarScreen((NavHostController) $it, (CalendarViewModel) $vm, $composer, c_2.U($$changedBits | 1), 0);
                return Unit.INSTANCE;
            case 2:
                // Here $vm must be a List and is cast as a whole, not element by element.
                BillingComposablesKt.PassCellRows((PassColors) $it, (List) $vm, $composer, c_2.U($$changedBits | 1));
                return Unit.INSTANCE;
            case 3:
                BillingComposablesKt.PassStatusLabel((String) $it, (PassColors) $vm, $composer, c_2.U($$changedBits | 1));
                return Unit.INSTANCE;
            case 4:
                CardInPersonCardKt.ReaderStatusText((DeskMarker) $it, (ReaderKind) $vm, $composer, c_2.U($$changedBits | 1));
                return Unit.INSTANCE;
            case 5:
                // Cases 5, 7 and 8 take a Function1 as the second argument and pass it to the
                // target unchanged.
                MeasurementsScreensKt.UnitsToggle((MeasureUnits) $it, (Function1) $vm, $composer, c_2.U($$changedBits | 1));
                return Unit.INSTANCE;
            case 6:
                // Cases 6, 18 and 22 take a Modifier as the second argument.
                PaymentsKt.showStatItem((Figure) $it, (Modifier) $vm, $composer, c_2.U($$changedBits | 1));
                return Unit.INSTANCE;
            case 7:
                PaymentsKt.showRangeSelector((PaymentsRange) $it, (Function1) $vm, $composer, c_2.U($$changedBits | 1));
                return Unit.INSTANCE;
            case 8:
                PaymentsKt.showGroupByPicker((PaymentsGrouping) $it, (Function1) $vm, $composer, c_2.U($$changedBits | 1));
                return Unit.INSTANCE;
            case 9:
                AnnouncementsKtKt.AnnouncementItem((GymAnnouncement) $it, (String) $vm, $composer, c_2.U($$changedBits | 1));
                return Unit.INSTANCE;
            case 10:
                // This is the only case whose second argument is a Function2. Cases 11, 13, 16,
                // 19, 23, 24 and 26 take a Function0 there instead.
                GymDialogComposablesKt.brandHeader((GymBrandLook) $it, (Function2) $vm, $composer, c_2.U($$changedBits | 1));
                return Unit.INSTANCE;
            case 11:
                AccountScreenComponents.AccountHeader((GymProfile) $it, (Function0) $vm, $composer, c_2.U($$changedBits | 1));
                return Unit.INSTANCE;
            case 12:
                // The membership type comes from the app.gym.model package, not from the
                // com.ralnodor packages used by most other cases.
                AccountScreenComponents.MembershipSection((GymMembership) $it, (GymScreenCallbacks) $vm, $composer, c_2.U($$changedBits | 1));
                return Unit.INSTANCE;
            case 13:
                AccountScreenComponents.AccountTopBar((NavHostController) $it, (Function0) $vm, $composer, c_2.U($$changedBits | 1));
                return Unit.INSTANCE;
            case 14:
                // Cases 14 and 15 name their targets by fully qualified class rather than through
                // the imports.
                com.ralnodor.app.feature.gym.screens.GymScreensKt.GymSheets((GymFormState) $it, (GymState) $vm, $composer, c_2.U($$changedBits | 1));
                return Unit.INSTANCE;
            case 15:
                com.ralnodor.app.feature.gym.shifts.ShiftRowsKt.ShiftTotalRow((ShiftTotal) $it, (String) $vm, $composer, c_2.U($$changedBits | 1));
                return Unit.INSTANCE;
            case 16:
                ExerciseUi.exerciseVideoSheet((ExerciseEntity) $it, (Function0) $vm, $composer, c_2.U($$changedBits | 1));
                return Unit.INSTANCE;
            case 17:
                PickerScreensKtKt.CategoryPickerScreen((NavHostController) $it, (PickerMode) $vm, $composer, c_2.U($$changedBits | 1));
                return Unit.INSTANCE;
            case 18:
                PrsComposables.MetricRow((PerformanceMetric) $it, (Modifier) $vm, $composer, c_2.U($$changedBits | 1));
                return Unit.INSTANCE;
            case 19:
                // The first argument is cast to ArrayList, so a List of another implementation
                // would fail here even though case 2 accepts any List.
                com.ralnodor.app.feature.prs.ui.PrsSummaryParts.MetricHistorySheet((ArrayList) $it, (Function0) $vm, $composer, c_2.U($$changedBits | 1));
                return Unit.INSTANCE;
            case 20:
                com.ralnodor.app.feature.prs.ui.PrsSummaryParts.MetricLabel((PerformanceMetric) $it, (String) $vm, $composer, c_2.U($$changedBits | 1));
                return Unit.INSTANCE;
            case 21:
                // Case 21 expects a kotlin Pair as the first argument. It shares the
                // PerformanceUnitSystem second argument with cases 25 and 27.
                com.ralnodor.app.feature.prs.ui.PrsSummaryParts.PairedValueRow((Pair) $it, (PerformanceUnitSystem) $vm, $composer, c_2.U($$changedBits | 1));
                return Unit.INSTANCE;
            case 22:
                com.ralnodor.app.feature.prs.ui.PrsSummaryParts.SummaryCell((SummaryCellData) $it, (Modifier) $vm, $composer, c_2.U($$changedBits | 1));
                return Unit.INSTANCE;
            case 23:
                PrsComposables.PrToast((PrsToast) $it, (Function0) $vm, $composer, c_2.U($$changedBits | 1));
                return Unit.INSTANCE;
            case 24:
                com.ralnodor.app.feature.prs.ui.PrsSummaryParts.LoggedScoreRow((LoggedScore) $it, (Function0) $vm, $composer, c_2.U($$changedBits | 1));
                return Unit.INSTANCE;
            case 25:
                TeamBoardKt.renderSummary((TeamBoardSummary) $it, (PerformanceUnitSystem) $vm, $composer, c_2.U($$changedBits | 1));
                return Unit.INSTANCE;
            case 26:
                SessionComposablesKtKt.SessionDetailsSheet((PerformanceSession) $it, (Function0) $vm, $composer, c_2.U($$changedBits | 1));
                return Unit.INSTANCE;
            case 27:
                SessionUiKt.AttemptSummary((MetricReportEntry) $it, (PerformanceUnitSystem) $vm, $composer, c_2.U($$changedBits | 1));
                return Unit.INSTANCE;
            case 28:
                // The second argument must be the RecentlyDeletedCallbacks type from the prs
                // sessions package that this line names in full.
                RecentlyDeletedScreenKt.RecentlyDeletedContent((RecentlyDeletedState) $it, (com.ralnodor.app.feature.prs.ui.sessions.RecentlyDeletedCallbacks) $vm, $composer, c_2.U($$changedBits | 1));
                return Unit.INSTANCE;
            // Reached for classId 29 and for any value outside 0 to 28, negatives included. An
            // unplanned classId therefore renders SettingsScreen unless its arguments fail the
            // NavHostController and SettingsViewModel casts.
            default:
                SettingsScreenKt.SettingsScreen((NavHostController) $it, (SettingsViewModel) $vm, $composer, c_2.U($$changedBits | 1), 0);
                return Unit.INSTANCE;
        }
    }
}
