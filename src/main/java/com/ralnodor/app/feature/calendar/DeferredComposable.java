/*
 * Packs the arguments of one composable call into an object that Compose can invoke later with a
 * Composer, choosing among many screens and widgets by an integer kind. Each constructor sets the
 * kind, stores up to five values in the generic slots day, endDate, session, callback and
 * modifier, and records a changed value; invoke switches on the kind, casts each slot back to the
 * type its target expects and calls that target. Slot names say nothing about their contents,
 * which depend only on the kind, so the slot a constructor writes and the slot the matching case
 * reads must line up.
 */
package com.ralnodor.app.feature.calendar;

import android.graphics.Bitmap;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.c_2;

import com.ralnodor.app.backend.GymContext;
import com.ralnodor.app.data.model.PickerMode;
import com.ralnodor.app.feature.gym.GymState;
import com.ralnodor.app.feature.gym.billing.BillingComposablesKt;
import com.ralnodor.app.feature.gym.billing.MembershipData;
import com.ralnodor.app.feature.gym.billing.MembershipPlan;
import com.ralnodor.app.feature.gym.branding.BrandEditorRow;
import com.ralnodor.app.feature.gym.branding.BrandingScreenKt;
import com.ralnodor.app.feature.gym.model.GymDuesRecord;
import com.ralnodor.app.feature.gym.screens.AccountScreenComponents;
import com.ralnodor.app.feature.gym.screens.DuesComposablesKt;
import com.ralnodor.app.feature.gym.screens.GymScreenCallbacks;
import com.ralnodor.app.feature.program.builder.BuilderActions;
import com.ralnodor.app.feature.program.builder.BuilderExtras;
import com.ralnodor.app.feature.program.builder.WorkoutBuilderScreenKtKt;
import com.ralnodor.app.feature.program.picker.PickerComposables2Kt;
import com.ralnodor.app.feature.program.picker.PickerScreensKtKt;
import com.ralnodor.app.feature.program.plans.PlanListScreenKt;
import com.ralnodor.app.feature.program.plans.PlanListState;
import com.ralnodor.app.feature.program.plans.WorkoutPlan;
import com.ralnodor.app.feature.program.ui.ProgramComposablesKt;
import com.ralnodor.app.feature.prs.model.PerformanceMetric;
import com.ralnodor.app.feature.prs.ui.PrsComposables;
import com.ralnodor.app.feature.prs.ui.TeamBoardKt;
import com.ralnodor.app.feature.prs.ui.sessions.ActiveSessionKt;
import com.ralnodor.app.feature.prs.ui.sessions.SessionCallbacks2;
import com.ralnodor.app.feature.prs.ui.sessions.SessionInputState;
import com.ralnodor.app.feature.prs.ui.sessions.SessionViewState;
import com.ralnodor.app.feature.social.GroupScreensKt;
import com.ralnodor.app.feature.social.data.PublishedWorkout;
import com.ralnodor.app.feature.social.ui.GroupPageModel;
import com.ralnodor.app.feature.social.ui.SocialComposablesKt;
import com.ralnodor.app.feature.social.ui.SocialFeedScreensKtKt;
import com.ralnodor.app.feature.social.ui.SpaceSettingsModel;
import com.ralnodor.app.feature.workout.ExerciseNoteSheetKt;
import com.ralnodor.app.feature.workout.LastNote;

import app.gym.model.GymRosterEntry;
import app.data2.WorkoutFull;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function5;

public final class DeferredComposable implements Function2 {
    // Selects which composable this lambda renders.
    public final int kind;
    /**
     * Each slot is typed Object and reinterpreted per kind; for kind 0 day and endDate are
     * LocalDates, session a CalendarSession, callback a Function0 and modifier a Modifier, while
     * for kind 18 endDate holds a NavHostController.
     */
    public final Object endDate;
    public final Object session;
    public final Object modifier;
    public final Object day;
    public final Object callback;
    /**
     * Every case passes c_2.U(1 | changed), so the lowest bit is always set: changed 6 arrives as
     * 7 and 0 arrives as 1.
     */
    public final int changed;

    public DeferredComposable(androidx.navigation.NavHostController navigation, GymContext gymContext, PublishedWorkout workout,
            LocalDate date, Function0 onDismiss, int changed) {
        // The values land in slots that ignore their names: navigation goes to endDate, gymContext
        // to session, the workout to modifier, the date to day and onDismiss to callback, which is
        // the order case 18 reads them in.
        this.kind = 18;
        this.endDate = navigation;
        this.session = gymContext;
        this.modifier = workout;
        this.day = date;
        this.callback = onDismiss;
        this.changed = changed;
    }

    public DeferredComposable(GroupPageModel day, Function1 endDate, Function0 callback, Function0 session,
            Function1 modifier, int changed) {
        // Parameter names equal slot names here, and case 20 passes day, endDate, callback,
        // session, modifier to AnnouncementsSection, so the first Function0 argument becomes its
        // third argument and the second Function0 its fourth.
        this.kind = 20;
        this.day = day;
        this.endDate = endDate;
        this.callback = callback;
        this.session = session;
        this.modifier = modifier;
        this.changed = changed;
    }

    public DeferredComposable(Object day, Object endDate, Object session, Object callback, Object modifier,
            int changed, int kind) {
        // The caller chooses the kind; the five values are stored in the order day, endDate,
        // session, callback, modifier, which is the argument order read back by cases such as 0,
        // 1, 3, 4, 5, 9, 10, 13 and 17.
        this.kind = kind;
        this.day = day;
        this.endDate = endDate;
        this.session = session;
        this.callback = callback;
        this.modifier = modifier;
        this.changed = changed;
    }

    // The flag only distinguishes this overload, which takes the last two values in swapped order.
    public DeferredComposable(Object day, Object endDate, Object session, Object modifier, Object callback,
            int changed, int kind, boolean swapped) {
        // Here the fourth value goes to modifier and the fifth to callback, the order in which
        // cases 2, 6, 8 and the default case read them; the flag itself is not stored.
        this.kind = kind;
        this.day = day;
        this.endDate = endDate;
        this.session = session;
        this.modifier = modifier;
        this.callback = callback;
        this.changed = changed;
    }

    public DeferredComposable(Object day, Function0 callback, Function endDate, Function1 session,
            Function0 modifier, int changed, int kind) {
        // The second value goes to callback and the third to endDate, matching cases 7 and 22,
        // which pass day, callback, endDate, session, modifier; endDate is typed only as a
        // Function, and its exact arity is checked by the cast in invoke.
        this.kind = kind;
        this.day = day;
        this.callback = callback;
        this.endDate = endDate;
        this.session = session;
        this.modifier = modifier;
        this.changed = changed;
    }

    public DeferredComposable(String day, androidx.compose.ui.graphics.vector.ImageVector endDate, Function0 callback,
            androidx.compose.ui.Modifier modifier, String session, int changed) {
        // Parameter order matches case 12 exactly: the second String lands in session, which
        // ListItemRow receives last, after callback and modifier.
        this.kind = 12;
        this.day = day;
        this.endDate = endDate;
        this.callback = callback;
        this.modifier = modifier;
        this.session = session;
        this.changed = changed;
    }

    /**
     * The first argument must be a Composer and the second an Integer, or the casts throw
     * ClassCastException. Slot types are only checked here, so a slot stored with the wrong type
     * for its kind fails during composition rather than at construction.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Kinds 0 to 22 each select one target; any other value, including a negative one or 23
        // and above, falls to the default branch and shows ExerciseNoteSheet.
        switch (this.kind) {
            case 0:
                CalendarComposables.sessionCard((LocalDate) this.day, (LocalDate) this.endDate,
                        (CalendarSession) this.session, (Function0) this.callback,
                        (androidx.compose.ui.Modifier) this.modifier, composer, c_2.U(1 | this.changed));
                return Unit.INSTANCE;
            case 1:
                // The zone is stored in modifier, so a ZoneId rather than a Modifier occupies that
                // slot for this kind.
                BillingComposablesKt.showPaymentSuccess((String) this.day, (MembershipData) this.endDate,
                        (MembershipPlan) this.session, (Function0) this.callback, (ZoneId) this.modifier, composer,
                        c_2.U(1 | this.changed));
                return Unit.INSTANCE;
            case 2:
                // The Bitmap sits in session and a String in modifier; these reach BrandEditor
                // with modifier before callback.
                BrandingScreenKt.BrandEditor((String) this.day, (BrandEditorRow) this.endDate, (Bitmap) this.session,
                        (String) this.modifier, (Function0) this.callback, composer, c_2.U(1 | this.changed));
                return Unit.INSTANCE;
            case 3:
                DuesComposablesKt.AmountDialog((String) this.day, (List) this.endDate, (Integer) this.session,
                        (Function0) this.callback, (Function1) this.modifier, composer, c_2.U(1 | this.changed));
                return Unit.INSTANCE;
            case 4:
                // The two function slots differ in arity here: callback must be a Function3 and
                // modifier a Function1.
                DuesComposablesKt.MemberDuesRow((GymRosterEntry) this.day, (GymDuesRecord) this.endDate,
                        (List) this.session, (Function3) this.callback, (Function1) this.modifier, composer,
                        c_2.U(1 | this.changed));
                return Unit.INSTANCE;
            case 5:
                // Both callback and modifier must be Function3 values for this kind, with a String
                // in session.
                AccountScreenComponents.GymScreenContent((GymState) this.day, (GymScreenCallbacks) this.endDate,
                        (String) this.session, (Function3) this.callback, (Function3) this.modifier, composer,
                        c_2.U(1 | this.changed));
                return Unit.INSTANCE;
            case 6:
                // Cases 6, 8 and 19 pass an extra trailing 0 after the changed value because their
                // targets take one more int argument.
                WorkoutBuilderScreenKtKt.WorkoutBuilderContent((WorkoutFull) this.day, (BuilderExtras) this.endDate,
                        (BuilderActions) this.session, (androidx.compose.ui.Modifier) this.modifier, (String) this.callback,
                        composer, c_2.U(1 | this.changed), 0);
                return Unit.INSTANCE;
            case 7:
                PickerScreensKtKt.PickerScaffold((PickerMode) this.day, (Function0) this.callback,
                        (Function0) this.endDate, (Function1) this.session, (Function0) this.modifier, composer,
                        c_2.U(1 | this.changed));
                return Unit.INSTANCE;
            case 8:
                // Here day and endDate hold Function2 values and session and callback Function3
                // values; none is a date or session despite the slot names.
                PickerComposables2Kt.PickerScaffold((kotlin.jvm.functions.Function2) this.day,
                        (kotlin.jvm.functions.Function2) this.endDate,
                        (kotlin.jvm.functions.Function3) this.session, (androidx.compose.ui.Modifier) this.modifier,
                        (kotlin.jvm.functions.Function3) this.callback, composer, c_2.U(1 | this.changed), 0);
                return Unit.INSTANCE;
            case 9:
                PlanListScreenKt.PlanCover((WorkoutPlan) this.day, (String) this.endDate, (String) this.session,
                        (Function0) this.callback, (androidx.compose.ui.Modifier) this.modifier, composer,
                        c_2.U(1 | this.changed));
                return Unit.INSTANCE;
            case 10:
                // session must be an ArrayList specifically, not just any List, or the cast fails.
                PlanListScreenKt.PlanSection((String) this.day, (String) this.endDate, (ArrayList) this.session,
                        (PlanListState) this.callback, (Function1) this.modifier, composer, c_2.U(1 | this.changed));
                return Unit.INSTANCE;
            case 11:
                // session is passed without a cast, so any stored Object is handed to
                // LabeledSelector unchecked here.
                ProgramComposablesKt.LabeledSelector((String) this.day, (List) this.endDate, this.session,
                        (Function1) this.callback, (Function1) this.modifier, composer, c_2.U(1 | this.changed));
                return Unit.INSTANCE;
            case 12:
                ProgramComposablesKt.ListItemRow((String) this.day,
                        (androidx.compose.ui.graphics.vector.ImageVector) this.endDate, (Function0) this.callback,
                        (androidx.compose.ui.Modifier) this.modifier, (String) this.session, composer,
                        c_2.U(1 | this.changed));
                return Unit.INSTANCE;
            case 13:
                PrsComposables.metricRow((PerformanceMetric) this.day, (Function1) this.endDate,
                        (Function1) this.session, (Function0) this.callback, (Function5) this.modifier, composer,
                        c_2.U(1 | this.changed));
                return Unit.INSTANCE;
            case 14:
                // endDate is cast to the raw Enum type, so any enum constant passes this cast.
                com.ralnodor.app.feature.prs.ui.PrsSummaryParts.choiceGroup((String) this.day, (Enum) this.endDate, (List) this.session,
                        (Function1) this.callback, (Function1) this.modifier, composer, c_2.U(1 | this.changed));
                return Unit.INSTANCE;
            case 15:
                PrsComposables.itemsEditor((ArrayList) this.day, (String) this.endDate, (Function1) this.session,
                        (Function1) this.callback, (androidx.compose.ui.Modifier) this.modifier, composer,
                        c_2.U(1 | this.changed));
                return Unit.INSTANCE;
            case 16:
                // All four text slots must be Strings, with the Modifier in modifier.
                com.ralnodor.app.feature.prs.ui.LabeledValues.renderLabeledValue((String) this.day, (String) this.endDate, (String) this.session,
                        (String) this.callback, (androidx.compose.ui.Modifier) this.modifier, composer,
                        c_2.U(1 | this.changed));
                return Unit.INSTANCE;
            case 17:
                // modifier holds a FocusRequester here, not a Modifier.
                ActiveSessionKt.ActiveSessionContent((SessionViewState) this.day, (SessionInputState) this.endDate,
                        (SessionCallbacks2) this.session, (String) this.callback,
                        (androidx.compose.ui.focus.FocusRequester) this.modifier, composer, c_2.U(1 | this.changed));
                return Unit.INSTANCE;
            case 18:
                GroupScreensKt.SentWorkoutActions((androidx.navigation.NavHostController) this.endDate,
                        (GymContext) this.session, (PublishedWorkout) this.modifier, (LocalDate) this.day,
                        (Function0) this.callback, composer, c_2.U(1 | this.changed));
                return Unit.INSTANCE;
            case 19:
                // The String in modifier is passed last, after callback.
                widgets.WidgetsKt.ConfirmDialog((String) this.day, (String) this.endDate, (List) this.session,
                        (Function0) this.callback, (String) this.modifier, composer, c_2.U(1 | this.changed), 0);
                return Unit.INSTANCE;
            case 20:
                SocialFeedScreensKtKt.AnnouncementsSection((GroupPageModel) this.day, (Function1) this.endDate,
                        (Function0) this.callback, (Function0) this.session, (Function1) this.modifier, composer,
                        c_2.U(1 | this.changed));
                return Unit.INSTANCE;
            case 21:
                // endDate and session must both be ArrayLists.
                SocialComposablesKt.showSendSheet((String) this.day, (ArrayList) this.endDate,
                        (ArrayList) this.session, (Function0) this.callback, (Function1) this.modifier, composer,
                        c_2.U(1 | this.changed));
                return Unit.INSTANCE;
            case 22:
                SocialComposablesKt.audiencePanel((SpaceSettingsModel) this.day, (Function0) this.callback,
                        (Function1) this.endDate, (Function1) this.session, (Function0) this.modifier, composer,
                        c_2.U(1 | this.changed));
                return Unit.INSTANCE;
            default:
                // The default reads modifier as a Function1 and callback as a Function0 and passes
                // modifier first.
                ExerciseNoteSheetKt.ExerciseNoteSheet((String) this.day, (String) this.endDate,
                        (LastNote) this.session, (Function1) this.modifier, (Function0) this.callback, composer,
                        c_2.U(1 | this.changed));
                return Unit.INSTANCE;
        }
    }
}
