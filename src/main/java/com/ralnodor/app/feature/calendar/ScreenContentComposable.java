/*
 * Stores up to three arguments for a composable, together with a flag word and a kind, and turns
 * them into a call to one of 30 composables when invoke runs. The slots first, second and third
 * are untyped: each case casts them to the parameter types of its own target, and some cases pass
 * second or third ahead of first. Four constructors fill the slots in different arrangements, and
 * two of them fix kind at 7 or 22 to match the case that reads their layout. invoke casts obj to a
 * Composer and unboxes obj2, sets bit 0 of the stored flags before c_2.U, then makes the selected
 * call and returns Unit.INSTANCE.
 */
package com.ralnodor.app.feature.calendar;

import com.ralnodor.app.backend.GymBrandLook;
import com.ralnodor.app.backend.GymHostingLock;
import com.ralnodor.app.data.model.BodyPart;
import com.ralnodor.app.data.model.PickerMode;
import com.ralnodor.app.data.model.WorkoutCategory;
import com.ralnodor.app.feature.gym.GymState;
import com.ralnodor.app.feature.gym.GymNavKtKt;
import com.ralnodor.app.feature.gym.GymSellRoute;
import com.ralnodor.app.feature.gym.GymWorkoutSenderKtKt;
import com.ralnodor.app.feature.gym.billing.BillingComposablesKt;
import com.ralnodor.app.feature.gym.billing.MembershipAgreement;
import com.ralnodor.app.feature.gym.branding.BrandColorPickerKt;
import com.ralnodor.app.feature.gym.desk.SellScreenKt;
import com.ralnodor.app.feature.gym.measurements.MeasureField;
import com.ralnodor.app.feature.gym.measurements.MeasureUnits;
import com.ralnodor.app.feature.gym.measurements.MeasurementsScreensKt;
import com.ralnodor.app.feature.gym.model.GymPublishedWorkout;
import com.ralnodor.app.feature.gym.reports.ExpiringKt;
import com.ralnodor.app.feature.gym.reports.ExpiringReport;
import com.ralnodor.app.feature.gym.schedule.Appointment;
import com.ralnodor.app.feature.gym.schedule.ScheduleScreensKt;
import com.ralnodor.app.feature.gym.screens.AccountScreenComponents;
import com.ralnodor.app.feature.gym.screens.GymDialogComposablesKt;
import com.ralnodor.app.feature.gym.screens.GymScreenCallbacks;
import com.ralnodor.app.feature.gym.screens.AuthFormsKt;
import com.ralnodor.app.feature.gym.screens.GymWorkoutAdderKt;
import com.ralnodor.app.feature.gym.shifts.ShiftsScreensKt;
import com.ralnodor.app.feature.program.builder.SetEditorSheetKtKt;
import com.ralnodor.app.feature.program.exercises.ExerciseUi;
import com.ralnodor.app.feature.program.picker.CategoryPickerState;
import com.ralnodor.app.feature.program.picker.PickerCallbacks;
import com.ralnodor.app.feature.program.picker.PickerComposables2Kt;
import com.ralnodor.app.feature.program.picker.PickerController;
import com.ralnodor.app.feature.program.picker.PickerScreensKtKt;
import com.ralnodor.app.feature.program.picker.PickerScreensKt2;
import com.ralnodor.app.feature.program.plans.PlanViewsKt;
import com.ralnodor.app.feature.program.plans.SellPlanComposables;
import com.ralnodor.app.feature.program.plans.WorkoutPlan;
import com.ralnodor.app.feature.program.ui.ProgramComposablesKt;
import com.ralnodor.app.feature.program.ui.ReorderState;
import com.ralnodor.app.feature.prs.model.PerformanceMetricSummary;
import com.ralnodor.app.feature.prs.model.PerformanceUnitSystem;
import com.ralnodor.app.feature.prs.ui.PerformanceTestGroup;
import com.ralnodor.app.feature.prs.ui.PrsComposables;
import com.ralnodor.app.feature.prs.ui.PRsHomeState;
import com.ralnodor.app.nav.AccountReminder;
import com.ralnodor.app.nav.SendTarget;

import app.gym.model.GymMembership;

import app.data2.WorkoutItemFull;

import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/* Re-invokes a composable that takes three arguments; kind selects the composable. */
public final class ScreenContentComposable implements Function2 {

    /**
     * Picks the call in invoke: 0 to 28 have their own cases, and every other value, such as 29 or
     * -1, reaches the default PrsHomeContent call.
     */
    public final int kind;
    /**
     * Untyped argument slot whose required type depends on kind. A wrong type is not caught at
     * construction and only fails, as ClassCastException, when invoke casts it.
     */
    public final Object first;
    /**
     * Second slot; cases 1, 10, 14, 22, 25 and the default pass it ahead of first.
     */
    public final Object second;
    /**
     * Third slot; cases 7 and 22 pass it ahead of first, and case 2 does not read it at all.
     */
    public final Object third;
    /**
     * Stored as given; invoke only sets bit 0 on a local copy before c_2.U, so a stored 2 becomes
     * 3.
     */
    public final int changedFlags;

    /**
     * General constructor: the caller picks kind and fills the slots in first, second, third
     * order, and no check ties the slot types to kind.
     */
    public ScreenContentComposable(int changedFlags, int kind, Object first, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.changedFlags = changedFlags;
    }

    /**
     * Fixes kind at 7. The row goes to third and the string to first because case 7 reads the
     * ExpiringRow row from third and its string from first.
     */
    public ScreenContentComposable(ExpiringReport.Row row, String first, Function1 second, int changedFlags) {
        this.kind = 7;
        this.third = row;
        this.first = first;
        this.second = second;
        this.changedFlags = changedFlags;
    }

    /**
     * Fixes kind at 22. controller goes to second and bodyPart to third because case 22 passes
     * second, then third, then first to PickerExerciseRow.
     */
    public ScreenContentComposable(PickerController controller, BodyPart bodyPart, String first, int changedFlags) {
        this.kind = 22;
        this.second = controller;
        this.third = bodyPart;
        this.first = first;
        this.changedFlags = changedFlags;
    }

    /**
     * Variant that takes a String for first and a caller-chosen kind; its layout suits cases that
     * read a String from first, such as 1, 10, 14, 25 and the default, but any kind is accepted.
     */
    public ScreenContentComposable(Object second, String first, Object third, int changedFlags, int kind) {
        this.kind = kind;
        this.second = second;
        this.first = first;
        this.third = third;
        this.changedFlags = changedFlags;
    }

    /**
     * In every case the casts and the flag step come before the target call, so a wrong obj or
     * obj2 type throws before any composable code runs. A null slot passes its cast, since casting
     * null to a reference type always succeeds in Java, and reaches the composable as null.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                // obj must be an androidx.compose.runtime.Composer and obj2 a non-null Integer. Otherwise
                // the cast throws before the composable runs. The Integer's value is unused.
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                // A stored 4 becomes 5 here, and a stored 5 stays 5; every case derives its flags
                // this way.
                int updatedFlags = androidx.compose.runtime.c_2.U(this.changedFlags | 1);
                // SearchField gets two arguments that do not come from the slots: null ahead of
                // the composer and 8 after the flags. Only this case and case 25 pass a value
                // after the flags.
                ActionButtonRowKt.SearchField((String) this.first, (Function1) this.second, (androidx.compose.ui.Modifier) this.third, null, composer, updatedFlags, 8);
                return Unit.INSTANCE;
            }
            case 1: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                int updatedFlags = androidx.compose.runtime.c_2.U(this.changedFlags | 1);
                // The String sits in first but is passed second; the nav controller comes from
                // second.
                GymNavKtKt.GymScreenScaffold((androidx.navigation.NavHostController) this.second, (String) this.first, (Function2) this.third, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 2: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                int updatedFlags = androidx.compose.runtime.c_2.U(this.changedFlags | 1);
                // first is read twice, once as the target and once for its gym id, so a null first
                // throws NullPointerException here even though its cast passes. This kind does not
                // use third.
                GymWorkoutSenderKtKt.RecipientPickerSheet((SendTarget) this.first, ((SendTarget) this.first).getGymId(), (Function1) this.second, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 3: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                int updatedFlags = androidx.compose.runtime.c_2.U(this.changedFlags | 1);
                BillingComposablesKt.AgreementSheet((String) this.first, (MembershipAgreement) this.second, (Function0) this.third, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 4: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                int updatedFlags = androidx.compose.runtime.c_2.U(this.changedFlags | 1);
                // All three slots must hold Strings, so the casts cannot tell them apart and
                // swapped slots go unnoticed.
                BrandColorPickerKt.ColorSwatchRow((String) this.first, (String) this.second, (String) this.third, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 5: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                int updatedFlags = androidx.compose.runtime.c_2.U(this.changedFlags | 1);
                // Each slot has its own type here, so putting the controller in second or the back
                // stack entry in first fails the cast.
                SellScreenKt.SellScreen((androidx.navigation.NavHostController) this.first, (GymSellRoute) this.second, (androidx.navigation.NavBackStackEntry) this.third, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 6: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                int updatedFlags = androidx.compose.runtime.c_2.U(this.changedFlags | 1);
                // first must be a java.util.ArrayList itself; a List of another class, such as one
                // from List.of, fails this cast, unlike cases 24 and 26, which accept any List.
                MeasurementsScreensKt.MeasurementChart((ArrayList) this.first, (MeasureField) this.second, (MeasureUnits) this.third, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 7: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                int updatedFlags = androidx.compose.runtime.c_2.U(this.changedFlags | 1);
                // Matches the kind 7 constructor: the row from third, the string from first and
                // the Function1 from second.
                ExpiringKt.ExpiringRow((ExpiringReport.Row) this.third, (String) this.first, (Function1) this.second, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 8: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                int updatedFlags = androidx.compose.runtime.c_2.U(this.changedFlags | 1);
                // The ZoneId in second goes to AppointmentRow alongside the appointment; this
                // class does no time conversion itself.
                ScheduleScreensKt.AppointmentRow((Appointment) this.first, (ZoneId) this.second, (Function0) this.third, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 9: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                int updatedFlags = androidx.compose.runtime.c_2.U(this.changedFlags | 1);
                // Another ArrayList-only slot: any other List class in first fails the cast.
                // second must be a two-argument function.
                ScheduleScreensKt.AddMemberSheet((ArrayList) this.first, (Function2) this.second, (Function0) this.third, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 10: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                int updatedFlags = androidx.compose.runtime.c_2.U(this.changedFlags | 1);
                // Reads second before first, so with the String-first constructor the ImageVector
                // goes in its first parameter and the label String in its second.
                AuthFormsKt.IconTitleRow((androidx.compose.ui.graphics.vector.ImageVector) this.second, (String) this.first, (String) this.third, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 11: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                int updatedFlags = androidx.compose.runtime.c_2.U(this.changedFlags | 1);
                // second and third are both Function0, so the casts alone cannot catch them being
                // swapped.
                GymDialogComposablesKt.addToHomeScreen((GymBrandLook) this.first, (Function0) this.second, (Function0) this.third, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 12: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                int updatedFlags = androidx.compose.runtime.c_2.U(this.changedFlags | 1);
                // Cases 12 and 13 both take a GymScreenCallbacks from third but read a
                // GymMembership from different slots: second here, first in kind 13.
                AccountScreenComponents.memberStatusSection((GymState) this.first, (GymMembership) this.second, (GymScreenCallbacks) this.third, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 13: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                int updatedFlags = androidx.compose.runtime.c_2.U(this.changedFlags | 1);
                AccountScreenComponents.deleteGymSection((GymMembership) this.first, (GymHostingLock) this.second, (GymScreenCallbacks) this.third, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 14: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                int updatedFlags = androidx.compose.runtime.c_2.U(this.changedFlags | 1);
                // Another second-before-first case: the GymPublishedWorkout comes from second and
                // the String from first, matching the String-first constructor.
                GymWorkoutAdderKt.showDatePickerAdder((GymPublishedWorkout) this.second, (String) this.first, (Function0) this.third, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 15: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                int updatedFlags = androidx.compose.runtime.c_2.U(this.changedFlags | 1);
                // Kinds 15, 16 and 23 share one layout: a value in first, a Function1 in second
                // and a Function0 in third.
                ShiftsScreensKt.TimePickerDialog((LocalTime) this.first, (Function1) this.second, (Function0) this.third, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 16: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                int updatedFlags = androidx.compose.runtime.c_2.U(this.changedFlags | 1);
                SetEditorSheetKtKt.workoutItemSheet((WorkoutItemFull) this.first, (Function1) this.second, (Function0) this.third, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 17: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                int updatedFlags = androidx.compose.runtime.c_2.U(this.changedFlags | 1);
                // first and second are both Strings, as in kind 4, so their order is not checked
                // by the casts.
                ExerciseUi.videoPlayerDialog((String) this.first, (String) this.second, (Function0) this.third, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 18: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                int updatedFlags = androidx.compose.runtime.c_2.U(this.changedFlags | 1);
                // Kinds 18 and 19 share a layout with the controller in first and a PickerMode in
                // third; only the middle slot differs, BodyPart against WorkoutCategory.
                PickerScreensKt2.BodyPartScreen((androidx.navigation.NavHostController) this.first, (BodyPart) this.second, (PickerMode) this.third, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 19: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                int updatedFlags = androidx.compose.runtime.c_2.U(this.changedFlags | 1);
                PickerScreensKt2.CategoryScreen((androidx.navigation.NavHostController) this.first, (WorkoutCategory) this.second, (PickerMode) this.third, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 20: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                int updatedFlags = androidx.compose.runtime.c_2.U(this.changedFlags | 1);
                // The Modifier is read from third, as in kinds 0 and 25.
                com.ralnodor.app.feature.program.picker.PickerScreenPartsKt.PickerContent((CategoryPickerState) this.first, (PickerCallbacks) this.second, (androidx.compose.ui.Modifier) this.third, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 21: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                int updatedFlags = androidx.compose.runtime.c_2.U(this.changedFlags | 1);
                // As with kind 11, both callbacks are Function0, so only their slot order tells
                // them apart.
                PickerScreensKtKt.AccountSignUpPrompt((AccountReminder.Kind) this.first, (Function0) this.second, (Function0) this.third, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 22: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                int updatedFlags = androidx.compose.runtime.c_2.U(this.changedFlags | 1);
                // Matches the kind 22 constructor; the order passed is second, third, first.
                PickerComposables2Kt.PickerExerciseRow((PickerController) this.second, (BodyPart) this.third, (String) this.first, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 23: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                int updatedFlags = androidx.compose.runtime.c_2.U(this.changedFlags | 1);
                // Same slot layout as kinds 15 and 16: a value, then a Function1, then a
                // Function0.
                PlanViewsKt.AddPlanSheet((WorkoutPlan) this.first, (Function1) this.second, (Function0) this.third, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 24: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                int updatedFlags = androidx.compose.runtime.c_2.U(this.changedFlags | 1);
                // second accepts any List implementation, unlike the ArrayList casts of kinds 6
                // and 9.
                com.ralnodor.app.feature.program.plans.SendPlanSheetKt.SendPlanSheet((WorkoutPlan) this.first, (List) this.second, (Function0) this.third, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 25: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                int updatedFlags = androidx.compose.runtime.c_2.U(this.changedFlags | 1);
                // DragHandle gets a literal 0 after the flags that does not come from the slots;
                // the ReorderState comes from second and the String from first.
                ProgramComposablesKt.DragHandle((ReorderState) this.second, (String) this.first, (androidx.compose.ui.Modifier) this.third, composer, updatedFlags, 0);
                return Unit.INSTANCE;
            }
            case 26: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                int updatedFlags = androidx.compose.runtime.c_2.U(this.changedFlags | 1);
                // Any List implementation passes the cast for second here too.
                PrsComposables.PerformanceMetricCard((PerformanceMetricSummary) this.first, (List) this.second, (PerformanceUnitSystem) this.third, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 27: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                int updatedFlags = androidx.compose.runtime.c_2.U(this.changedFlags | 1);
                // All three slots hold Function0 values, so nothing in the casts detects a wrong
                // order.
                PrsComposables.PrsHeaderActions((Function0) this.first, (Function0) this.second, (Function0) this.third, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 28: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                int updatedFlags = androidx.compose.runtime.c_2.U(this.changedFlags | 1);
                // third is cast to androidx.compose.runtime.r_2, as in the default case below.
                PrsComposables.PerformanceTestGroupSection((PerformanceTestGroup) this.first, (PRsHomeState) this.second, (androidx.compose.runtime.r_2) this.third, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            default: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                int updatedFlags = androidx.compose.runtime.c_2.U(this.changedFlags | 1);
                // Reached for 29 and every other value without a case; it reads second, first,
                // third, so it fits the String-first constructor.
                PrsComposables.PrsHomeContent((PRsHomeState) this.second, (String) this.first, (androidx.compose.runtime.r_2) this.third, composer, updatedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
