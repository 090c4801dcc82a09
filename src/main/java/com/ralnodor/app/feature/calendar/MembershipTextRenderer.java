/*
 * Keeps four untyped argument slots, a flags value and a kind, and on invoke casts the slots back
 * to the parameter types of the composable that kind picks. It spans calendar, billing, branding,
 * collections, desk, reports, schedule, gym account, picker, plan and performance screens. Three
 * constructors fill the slots: one in argument order, one that puts a Modifier in fourth and an
 * action in third, and one that stores a workout in second. The constructor and kind must agree,
 * because invoke trusts the slot types and a mismatch throws ClassCastException. Every branch
 * reads the int argument without using it and passes the stored flags with bit 0 set through
 * c_2.U.
 */
package com.ralnodor.app.feature.calendar;

import androidx.compose.foundation.layout.BoxWithConstraintsScope;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.c_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.Modifier;
import com.ralnodor.app.data.db.ExerciseEntity;
import com.ralnodor.app.data.model.PickerMode;
import com.ralnodor.app.feature.gym.GymState;
import com.ralnodor.app.feature.gym.billing.BillingComposablesKt;
import com.ralnodor.app.feature.gym.billing.MemberPayment;
import com.ralnodor.app.feature.gym.billing.MembershipText;
import com.ralnodor.app.feature.gym.billing.PassColors;
import com.ralnodor.app.feature.gym.branding.BrandChoices;
import com.ralnodor.app.feature.gym.branding.BrandColorPickerKt;
import com.ralnodor.app.feature.gym.branding.BrandingScreenKt;
import com.ralnodor.app.feature.gym.collections.CollectionItem;
import com.ralnodor.app.feature.gym.collections.CollectionsScreensKt;
import com.ralnodor.app.feature.gym.collections.GymCollections;
import com.ralnodor.app.feature.gym.desk.CardInPersonCardKt;
import com.ralnodor.app.feature.gym.desk.DeskProduct;
import com.ralnodor.app.feature.gym.desk.Sale;
import com.ralnodor.app.feature.gym.desk.SellScreenKt;
import com.ralnodor.app.feature.gym.model.GymPublishedWorkout;
import com.ralnodor.app.feature.gym.reports.AccountingExportSheetKtKt;
import com.ralnodor.app.feature.gym.reports.PaymentsReport;
import com.ralnodor.app.feature.gym.schedule.GymSchedule;
import com.ralnodor.app.feature.gym.schedule.MyBooking;
import com.ralnodor.app.feature.gym.schedule.ScheduleScreensKt;
import com.ralnodor.app.feature.gym.screens.AccountScreenComponents;
import com.ralnodor.app.feature.gym.screens.GymScreenCallbacks;
import com.ralnodor.app.feature.gym.screens.GymScreens2Kt;
import com.ralnodor.app.feature.gym.screens.GymWorkoutAdderKt;
import com.ralnodor.app.feature.gym.screens.ScreenCallbacks;
import com.ralnodor.app.feature.gym.ui.GymUiComponents;
import com.ralnodor.app.feature.program.hero.HeroListScreensKt;
import com.ralnodor.app.feature.program.hero.HeroWODListState;
import com.ralnodor.app.feature.program.picker.PickerComposables2Kt;
import com.ralnodor.app.feature.program.picker.PickerController;
import com.ralnodor.app.feature.program.picker.PickerScreensKt2;
import com.ralnodor.app.feature.program.picker.PickerSearchState;
import com.ralnodor.app.feature.program.plans.LiftInputState;
import com.ralnodor.app.feature.program.plans.PlanViewsKt;
import com.ralnodor.app.feature.prs.model.PerformanceAthlete;
import com.ralnodor.app.feature.prs.model.PerformanceMetric;
import com.ralnodor.app.feature.prs.model.PerformanceSession;
import com.ralnodor.app.feature.prs.model.PerformanceSessionStep;
import com.ralnodor.app.feature.prs.model.PerformanceUnitSystem;
import com.ralnodor.app.feature.prs.ui.PrsComposables;
import com.ralnodor.app.feature.prs.ui.PrsEntryState;
import com.ralnodor.app.feature.prs.ui.sessions.ActiveSessionKt;
import com.ralnodor.app.feature.prs.ui.sessions.SessionCallbacks;
import com.ralnodor.app.feature.prs.ui.sessions.SessionCallbacks2;
import com.ralnodor.app.feature.prs.ui.sessions.SessionInputState;
import com.ralnodor.app.feature.prs.ui.sessions.SessionUiKt;
import com.ralnodor.app.feature.prs.ui.sessions.SessionViewState;
import app.AppHelpers;
import app.gym.model.GymMembership;
import app.data2.WorkoutFull;
import app.data2.WorkoutItemFull;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Restart lambda that re-invokes a composable with its captured arguments; kind picks the composable.
public final class MembershipTextRenderer implements Function2 {
    /**
     * 0 to 28 each have their own case; any other value, including 29, draws the session card in
     * the default branch.
     */
    public final int kind;
    /**
     * The meaning of each slot changes with kind, and nothing checks the types until invoke casts
     * them, so a bad combination fails only when the lambda runs.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    /**
     * Captured once. Each branch ORs in 1 before passing it on, so the field itself never changes
     * between invocations.
     */
    public final int flags;

    /**
     * General constructor: slots are stored in argument order, so callers pass them in the order
     * the chosen case reads them, e.g. kind 5 expects payment, zone, instant, modifier.
     */
    public MembershipTextRenderer(Object first, Object second, Object third, Object fourth, int flags, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // Stored flags 0 become 1 and stored 8 become 9 before c_2.U; the same step
                // repeats in every case below.
                int changed = c_2.U(this.flags | 1);
                WorkoutActions workoutActions = (WorkoutActions) this.third;
                Modifier modifier = (Modifier) this.fourth;
                CalendarComposablesKt.DuplicateDeleteActions((CalendarState) this.first, (WorkoutFull) this.second, workoutActions, modifier, composer, changed);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                int changed = c_2.U(this.flags | 1);
                String text = (String) this.third;
                Modifier modifier = (Modifier) this.fourth;
                CalendarUiKt.EmptyState((ImageVector) this.first, (String) this.second, text, modifier, composer, changed);
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                int changed = c_2.U(this.flags | 1);
                // Kinds 2 and 3 read the workout from second and the date from first, the layout
                // the WorkoutFull constructor produces. The two sheets differ in their last
                // callback, a Function2 here and a Function1 in kind 3.
                CalendarDialogsKt.RepeatSheet((WorkoutFull) this.second, (LocalDate) this.first, (Function0) this.third, (Function2) this.fourth, composer, changed);
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                int changed = c_2.U(this.flags | 1);
                CalendarDialogsKt.DuplicateSheet((WorkoutFull) this.second, (LocalDate) this.first, (Function0) this.third, (Function1) this.fourth, composer, changed);
                return Unit.INSTANCE;
            }
            case 4: {
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                int changed = c_2.U(this.flags | 1);
                List items = (List) this.second;
                Function0 action = (Function0) this.third;
                String text = (String) this.fourth;
                // The item list is a raw List, so its element types are not checked by this cast.
                ExerciseHistoryUiKt.HistoryContent((ExerciseEntity) this.first, items, action, text, composer, changed);
                return Unit.INSTANCE;
            }
            case 5: {
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                int changed = c_2.U(this.flags | 1);
                // Zone and instant come from second and third in that order; swapping them at
                // construction fails the cast here.
                BillingComposablesKt.PaymentRow((MemberPayment) this.first, (ZoneId) this.second, (Instant) this.third, (Modifier) this.fourth, composer, changed);
                return Unit.INSTANCE;
            }
            case 6: {
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                int changed = c_2.U(this.flags | 1);
                // PassState is the nested type of MembershipText, read from third, and the colors
                // come from fourth.
                BillingComposablesKt.GymPassHeader((String) this.first, (String) this.second, (MembershipText.PassState) this.third, (PassColors) this.fourth, composer, changed);
                return Unit.INSTANCE;
            }
            case 7: {
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                int changed = c_2.U(this.flags | 1);
                BrandColorPickerKt.PaletteSection((String) this.first, (List) this.second, (String) this.third, (Function1) this.fourth, composer, changed);
                return Unit.INSTANCE;
            }
            case 8: {
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                int changed = c_2.U(this.flags | 1);
                // Third and fourth are both one-argument callbacks, so swapping them at
                // construction passes both casts but wires each handler to the wrong role.
                com.ralnodor.app.feature.gym.branding.BrandChoicesSectionKt.BrandChoicesSection((BrandChoices) this.first, (List) this.second, (Function1) this.third, (Function1) this.fourth, composer, changed);
                return Unit.INSTANCE;
            }
            case 9: {
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                int changed = c_2.U(this.flags | 1);
                CollectionsScreensKt.NsfFeeDialog((CollectionItem) this.first, (GymCollections) this.second, (Function1) this.third, (Function0) this.fourth, composer, changed);
                return Unit.INSTANCE;
            }
            case 10: {
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                int changed = c_2.U(this.flags | 1);
                CollectionsScreensKt.LabeledValue((String) this.first, (String) this.second, (String) this.third, (Modifier) this.fourth, composer, changed);
                return Unit.INSTANCE;
            }
            case 11: {
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                int changed = c_2.U(this.flags | 1);
                CardInPersonCardKt.CardWaitingCard((String) this.first, (Sale) this.second, (Function1) this.third, (Function0) this.fourth, composer, changed);
                return Unit.INSTANCE;
            }
            case 12: {
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                int changed = c_2.U(this.flags | 1);
                // ProductItem takes the modifier before the action, so fourth is passed ahead of
                // third; the Modifier constructor stores them that way round.
                SellScreenKt.ProductItem((DeskProduct) this.first, (String) this.second, (Modifier) this.fourth, (Function0) this.third, composer, changed);
                return Unit.INSTANCE;
            }
            case 13: {
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                int changed = c_2.U(this.flags | 1);
                AccountingExportSheetKtKt.AccountingExportSheet((String) this.first, (PaymentsReport) this.second, (Function1) this.third, (Function0) this.fourth, composer, changed);
                return Unit.INSTANCE;
            }
            case 14: {
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                int changed = c_2.U(this.flags | 1);
                // Third and fourth are both Function0, so an order mistake casts cleanly and only
                // swaps the two actions.
                ScheduleScreensKt.PtBookingSheet((MyBooking) this.first, (GymSchedule) this.second, (Function0) this.third, (Function0) this.fourth, composer, changed);
                return Unit.INSTANCE;
            }
            case 15: {
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                int changed = c_2.U(this.flags | 1);
                // The card's last parameter is a plain String taken from fourth.
                AccountScreenComponents.GymMembershipCard((GymState) this.first, (GymMembership) this.second, (GymScreenCallbacks) this.third, (String) this.fourth, composer, changed);
                return Unit.INSTANCE;
            }
            case 16: {
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                int changed = c_2.U(this.flags | 1);
                GymWorkoutAdderKt.showWorkoutAdder((GymPublishedWorkout) this.first, (LocalDate) this.second, (String) this.third, (Function1) this.fourth, composer, changed);
                return Unit.INSTANCE;
            }
            case 17: {
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                int changed = c_2.U(this.flags | 1);
                GymScreens2Kt.SearchableMemberList((GymState) this.first, (String) this.second, (String) this.third, (ScreenCallbacks) this.fourth, composer, changed);
                return Unit.INSTANCE;
            }
            case 18: {
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                int changed = c_2.U(this.flags | 1);
                String text = (String) this.third;
                Modifier modifier = (Modifier) this.fourth;
                GymUiComponents.SearchField((String) this.first, (Function1) this.second, text, modifier, composer, changed);
                return Unit.INSTANCE;
            }
            case 19: {
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                int changed = c_2.U(this.flags | 1);
                Function0 action = (Function0) this.third;
                Modifier modifier = (Modifier) this.fourth;
                // WarmupRow takes one more int after the flags; 0 is passed, as HeroList receives
                // in kind 20.
                widgets.WarmupRowKt.WarmupRow((WorkoutItemFull) this.first, (Function0) this.second, action, modifier, composer, changed, 0);
                return Unit.INSTANCE;
            }
            case 20: {
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                int changed = c_2.U(this.flags | 1);
                Function1 callback = (Function1) this.third;
                Modifier modifier = (Modifier) this.fourth;
                HeroListScreensKt.HeroList((HeroWODListState) this.first, (Function1) this.second, callback, modifier, composer, changed, 0);
                return Unit.INSTANCE;
            }
            case 21: {
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                int changed = c_2.U(this.flags | 1);
                Function0 action = (Function0) this.third;
                Modifier modifier = (Modifier) this.fourth;
                // The workout comes from second and the picker mode from first, matching the
                // constructor that stores WorkoutFull in second.
                com.ralnodor.app.feature.program.picker.DraftSummaryKt.DraftSummary((WorkoutFull) this.second, (PickerMode) this.first, action, modifier, composer, changed);
                return Unit.INSTANCE;
            }
            case 22: {
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                int changed = c_2.U(this.flags | 1);
                // The BoxWithConstraintsScope is captured like any other argument and handed back
                // as the first parameter on each invoke.
                PickerComposables2Kt.PickerSearchBar((BoxWithConstraintsScope) this.first, (PickerController) this.second, (PickerSearchState) this.third, (String) this.fourth, composer, changed);
                return Unit.INSTANCE;
            }
            case 23: {
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                int changed = c_2.U(this.flags | 1);
                // The ColumnScope comes from first; both callbacks are Function0, so their order
                // is fixed only by the constructor call.
                PlanViewsKt.PlanMaxesPage((ColumnScope) this.first, (LiftInputState) this.second, (Function0) this.third, (Function0) this.fourth, composer, changed);
                return Unit.INSTANCE;
            }
            case 24: {
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                int changed = c_2.U(this.flags | 1);
                Function2 callback = (Function2) this.third;
                Function0 action = (Function0) this.fourth;
                // The cast is to ArrayList, not List, so another List implementation in this slot
                // throws ClassCastException.
                PrsComposables.OptionSheet((ArrayList) this.first, (Function1) this.second, callback, action, composer, changed);
                return Unit.INSTANCE;
            }
            case 25: {
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                int changed = c_2.U(this.flags | 1);
                // Both focus requesters share one type, so which is which depends only on the
                // order given at construction.
                PrsComposables.MetricInput((PrsEntryState) this.first, (PerformanceMetric) this.second, (androidx.compose.ui.focus.FocusRequester) this.third, (androidx.compose.ui.focus.FocusRequester) this.fourth, composer, changed);
                return Unit.INSTANCE;
            }
            case 26: {
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                int changed = c_2.U(this.flags | 1);
                Modifier modifier = (Modifier) this.fourth;
                Function0 action = (Function0) this.third;
                // As in kind 12, the modifier precedes the action in the call, so fourth goes
                // before third.
                com.ralnodor.app.feature.prs.ui.PrsSummaryParts.PrsActionButton((String) this.first, (ImageVector) this.second, modifier, action, composer, changed);
                return Unit.INSTANCE;
            }
            case 27: {
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                int changed = c_2.U(this.flags | 1);
                // A null in third passes the Boolean cast and reaches AthleteCard as null.
                Boolean flag = (Boolean) this.third;
                String text = (String) this.fourth;
                com.ralnodor.app.feature.prs.ui.PrsSummaryParts.AthleteCard((PerformanceAthlete) this.first, (Function0) this.second, flag, text, composer, changed);
                return Unit.INSTANCE;
            }
            case 28: {
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                int changed = c_2.U(this.flags | 1);
                ActiveSessionKt.StepList((SessionViewState) this.first, (SessionInputState) this.second, (PerformanceSessionStep) this.third, (SessionCallbacks2) this.fourth, composer, changed);
                return Unit.INSTANCE;
            }
            // Reached by kind 29 and by every other value without its own case above.
            default: {
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                int changed = c_2.U(this.flags | 1);
                SessionUiKt.SessionCard((PerformanceSession) this.first, (List) this.second, (PerformanceUnitSystem) this.third, (SessionCallbacks) this.fourth, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Puts the modifier in fourth and the action in third, the layout that kinds 12 and 26 read
     * back in modifier-then-action order.
     */
    public MembershipTextRenderer(Object first, Object second, Modifier modifier, Function0 action, int flags, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.fourth = modifier;
        this.third = action;
        this.flags = flags;
    }

    /**
     * Puts the workout in second and the other object in first, the layout read by kinds 2, 3 and
     * 21.
     */
    public MembershipTextRenderer(WorkoutFull workout, Object first, Function0 action, Object fourth, int flags, int kind) {
        this.kind = kind;
        this.second = workout;
        this.first = first;
        this.third = action;
        this.fourth = fourth;
        this.flags = flags;
    }
}
