/*
 * Holds a selector, four untyped argument slots and a changed mask. On invoke it casts the slots
 * to the parameter types of the composable the selector picks, then calls that composable with the
 * Composer from the first argument. Each case casts differently, so an instance only works if it
 * was built with objects of the matching types in the matching slots. A mismatch surfaces as a
 * ClassCastException at invoke time, not at construction. The three constructors differ only in
 * which parameter lands in which slot, and every branch returns Unit.
 */
package com.ralnodor.app.feature.prs.ui.sessions;

import android.graphics.Bitmap;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;

import app.data2.WorkoutFull;
import app.data2.WorkoutItemFull;
import app.lifting.Plate;
import app.workout.report.SessionShareContent;

import sheets.PlateSelectorSheetCallbacks;

import com.ralnodor.app.PickerSheet;
import com.ralnodor.app.backend.GymHostingLock;
import com.ralnodor.app.data.db.WorkoutEntity;
import com.ralnodor.app.data.model.LoadUnit;
import com.ralnodor.app.feature.prs.model.MetricReportEntry;
import com.ralnodor.app.feature.prs.model.PerformanceSession;
import com.ralnodor.app.feature.prs.model.PerformanceUnitSystem;
import com.ralnodor.app.feature.prs.ui.PlateCalculatorScreenActions;
import com.ralnodor.app.feature.share.ShareAssets;
import com.ralnodor.app.feature.share.ShareComposablesKt;
import com.ralnodor.app.feature.share.ShareWorkoutScreenKt;
import com.ralnodor.app.feature.share.WorkoutShareContent;
import com.ralnodor.app.feature.social.GroupScreensKt;
import com.ralnodor.app.feature.social.SocialScreensKt;
import com.ralnodor.app.feature.social.data.Challenge;
import com.ralnodor.app.feature.social.data.GymGroup;
import com.ralnodor.app.feature.social.ui.ConnectTVSheetKtKt;
import com.ralnodor.app.feature.social.ui.FontScaler;
import com.ralnodor.app.feature.social.ui.GroupPageModel;
import com.ralnodor.app.feature.social.ui.SocialActions;
import com.ralnodor.app.feature.social.ui.SocialComposables;
import com.ralnodor.app.feature.social.ui.SocialComposablesKt;
import com.ralnodor.app.feature.social.ui.SocialFeedScreensKtKt;
import com.ralnodor.app.feature.social.ui.SocialScreenCallbacks;
import com.ralnodor.app.feature.social.waivers.SigningForm;
import com.ralnodor.app.feature.social.waivers.WaiverDocument;
import com.ralnodor.app.feature.social.waivers.WaiverSigningUiKt;
import com.ralnodor.app.feature.tools.lifting.PlateSettings;
import com.ralnodor.app.feature.tools.lifting.PlateStyle;
import com.ralnodor.app.feature.tools.timer.GymTimerConfig;
import com.ralnodor.app.feature.tools.timer.TimerComposablesKt;
import com.ralnodor.app.feature.tools.timer.TimerWod;
import com.ralnodor.app.feature.tools.ui.PlateComposablesKt;
import com.ralnodor.app.feature.tutorial.TutorialDemoData;
import com.ralnodor.app.feature.tutorial.TutorialLocator;
import com.ralnodor.app.feature.tutorial.TutorialMarker;
import com.ralnodor.app.feature.tutorial.TutorialStageKt;
import com.ralnodor.app.feature.workout.BlockScoreSheetKt;
import com.ralnodor.app.feature.workout.ExerciseNoteSheetKt;
import com.ralnodor.app.feature.workout.WorkoutExerciseUiKt;
import com.ralnodor.app.feature.workout.WorkoutScreenComposables;
import com.ralnodor.app.ui.components.GymHostingLockViewsKt;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda shared by several composables; {@code classId} selects which one is
 * re-invoked with the captured arguments.
 */
public final class SessionsContentLambda implements Function2 {
    /**
     * Picks the branch in invoke: 0 to 22 each have their own case, and every other value,
     * negatives included, falls to the GymHostingGateContent branch.
     */
    public final int classId;
    /**
     * These four slots are plain Object and get meaning only from the case that reads them; first
     * is passed first in most calls, but the order of second, third and fourth varies by case.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    /**
     * Forwarded with its lowest bit set, so 0 becomes 1 and 2 becomes 3, while values that already
     * have that bit pass unchanged.
     */
    public final int changed;

    /**
     * The four objects fill first to fourth in order; the mask is the second-to-last parameter and
     * the selector the last.
     */
    public SessionsContentLambda(Object obj, Object obj2, Object obj3, Object obj4, int i, int i2) {
        this.classId = i2;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
        this.changed = i;
    }

    /**
     * The third parameter goes to fourth and the fourth to third, so the Function0 ends up in
     * fourth and the Function in third. That matches the casts in cases 4 and 8.
     */
    public SessionsContentLambda(Object obj, String text, Function0 function, Function function1, int i, int i2) {
        this.classId = i2;
        this.first = obj;
        this.second = text;
        this.fourth = function;
        this.third = function1;
        this.changed = i;
    }

    /**
     * The Function0 lands in fourth and the object after it in second. This fits case 21, where a
     * RowScope, an action, a label and a content function map to first, fourth, second and third.
     */
    public SessionsContentLambda(Object obj, Function0 function, Object obj2, Function function1, int i, int i2) {
        this.classId = i2;
        this.first = obj;
        this.fourth = function;
        this.second = obj2;
        this.third = function1;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.classId) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Case 0 reads the slots strictly in order, first to fourth.
                SessionReportKt.SessionMetricReport((MetricReportEntry) this.first, (PerformanceSession) this.second, (PerformanceUnitSystem) this.third, (Function0) this.fourth, composer, androidx.compose.runtime.c_2.U(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Case 1 needs a Bitmap in second, a Function1 in third and a Function0 in fourth.
                ShareComposablesKt.ShareSessionScreen((SessionShareContent) this.first, (Bitmap) this.second, (Function1) this.third, (Function0) this.fourth, composer, androidx.compose.runtime.c_2.U(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                ShareWorkoutScreenKt.shareWorkoutController((WorkoutFull) this.first, (WorkoutShareContent) this.second, (ShareAssets) this.third, (Function0) this.fourth, composer, androidx.compose.runtime.c_2.U(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Case 3 casts third to a NavHostController, so a callback placed there fails.
                GroupScreensKt.SendWorkoutSheet((GymGroup) this.first, (String) this.second, (androidx.navigation.NavHostController) this.third, (Function0) this.fourth, composer, androidx.compose.runtime.c_2.U(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 4: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // The call takes fourth before third: the Function0 must sit in fourth and the
                // Function1 in third, the layout the second constructor produces.
                SocialScreensKt.ChallengeDetailSheet((Challenge) this.first, (String) this.second, (Function0) this.fourth, (Function1) this.third, composer, androidx.compose.runtime.c_2.U(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 5: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // In case 5, third holds a SocialScreenCallbacks and fourth a Modifier rather than
                // a function.
                SocialComposablesKt.TextInputField((String) this.first, (String) this.second, (SocialScreenCallbacks) this.third, (androidx.compose.ui.Modifier) this.fourth, composer, androidx.compose.runtime.c_2.U(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 6: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                ConnectTVSheetKtKt.ConnectTVSheet((String) this.first, (String) this.second, (String) this.third, (Function0) this.fourth, composer, androidx.compose.runtime.c_2.U(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 7: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Case 7 reads third as a raw Map and fourth as SocialActions, so no function slot
                // is involved.
                SocialFeedScreensKtKt.WorkoutsByDate((GroupPageModel) this.first, (LocalDate) this.second, (Map) this.third, (SocialActions) this.fourth, composer, androidx.compose.runtime.c_2.U(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 8: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Same slot layout as case 4: fourth holds the Function0 and third the Function1.
                SocialComposablesKt.PickTestDialog((List) this.first, (String) this.second, (Function0) this.fourth, (Function1) this.third, composer, androidx.compose.runtime.c_2.U(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 9: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // The cast targets the concrete ArrayList class, so another List implementation in
                // third throws even though it is a List.
                ArrayList list = (ArrayList) this.third;
                FontScaler fontScaler = (FontScaler) this.fourth;
                SocialComposables.scoreSection((String) this.first, (String) this.second, list, fontScaler, composer, androidx.compose.runtime.c_2.U(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 10: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                WaiverSigningUiKt.agreementSection((WaiverDocument) this.first, (SigningForm) this.second, (Function1) this.third, (Function0) this.fourth, composer, androidx.compose.runtime.c_2.U(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 11: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Case 11 reads the list from second and the TimerWod from third, and passes the
                // config in first straight through.
                TimerComposablesKt.TimerContent((GymTimerConfig) this.first, (List) this.second, (TimerWod) this.third, (io.ktor.client.plugins.api.c_2) this.fourth, composer, androidx.compose.runtime.c_2.U(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 12: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Cases 12 and 13 read the same first three types and differ in the fourth slot,
                // PlateSelectorSheetCallbacks here and PlateCalculatorScreenActions there; handing
                // one to the other's case fails the cast.
                PlateComposablesKt.PlateToggleRow((Plate) this.first, (PlateSettings) this.second, (PlateStyle) this.third, (PlateSelectorSheetCallbacks) this.fourth, composer, androidx.compose.runtime.c_2.U(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 13: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                PlateComposablesKt.PlateToggleRowGrouped((Plate) this.first, (PlateSettings) this.second, (PlateStyle) this.third, (PlateCalculatorScreenActions) this.fourth, composer, androidx.compose.runtime.c_2.U(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 14: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Cases 14 and 15 move the settings to first and the style to second, with a
                // LoadUnit in third, and again differ in the callback type held in fourth.
                PlateComposablesKt.PlateSelectorSheet((PlateSettings) this.first, (PlateStyle) this.second, (LoadUnit) this.third, (PlateSelectorSheetCallbacks) this.fourth, composer, androidx.compose.runtime.c_2.U(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 15: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                PlateComposablesKt.PlateStartBar((PlateSettings) this.first, (PlateStyle) this.second, (LoadUnit) this.third, (PlateCalculatorScreenActions) this.fourth, composer, androidx.compose.runtime.c_2.U(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 16: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Case 16 reads third as an AppScreens value and fourth as the TutorialLocator
                // handed to ScreenLayer.
                com.ralnodor.app.AppScreens pickerSheet = (com.ralnodor.app.AppScreens) this.third;
                TutorialLocator tutorialLocator = (TutorialLocator) this.fourth;
                TutorialStageKt.ScreenLayer((com.ralnodor.app.feature.tutorial.TutorialScreen) this.first, (TutorialDemoData) this.second, pickerSheet, tutorialLocator, composer, androidx.compose.runtime.c_2.U(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 17: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Case 17 needs a WorkoutEntity in first and two strings in second and third.
                BlockScoreSheetKt.PostScoreDialog((WorkoutEntity) this.first, (String) this.second, (String) this.third, (Function0) this.fourth, composer, androidx.compose.runtime.c_2.U(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 18: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Case 18 needs a TextFieldValue in second and a FocusRequester in fourth, with
                // the Function1 in third between them.
                ExerciseNoteSheetKt.NoteTextField((String) this.first, (androidx.compose.ui.text.input.TextFieldValue) this.second, (Function1) this.third, (androidx.compose.ui.focus.FocusRequester) this.fourth, composer, androidx.compose.runtime.c_2.U(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 19: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                String primaryText = (String) this.first;
                String secondaryText = (String) this.second;
                androidx.compose.runtime.internal.ComposableLambda content = (androidx.compose.runtime.internal.ComposableLambda) this.third;
                // The call order is first, fourth, second, third: the action from fourth comes
                // before the second text, and the content from third must be a ComposableLambda.
                BlockScoreSheetKt.SessionTopBar(primaryText, (Function0) this.fourth, secondaryText, content, composer, androidx.compose.runtime.c_2.U(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 20: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Case 20 casts second, third and fourth all to Function0 and passes them after
                // the RowScope in the order fourth, second, third.
                BlockScoreSheetKt.toolsSection((RowScope) this.first, (Function0) this.fourth, (Function0) this.second, (Function0) this.third, composer, androidx.compose.runtime.c_2.U(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 21: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                String label = (String) this.second;
                Function2 content = (Function2) this.third;
                // Here third only needs to be a Function2, unlike cases 19 and the default, which
                // require a ComposableLambda.
                WorkoutExerciseUiKt.SquareTappableLabel((RowScope) this.first, label, (Function0) this.fourth, content, composer, androidx.compose.runtime.c_2.U(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 22: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Case 22 needs an ImageVector in second and a String in third.
                WorkoutScreenComposables.ExerciseRow((WorkoutItemFull) this.first, (androidx.compose.ui.graphics.vector.ImageVector) this.second, (String) this.third, (Function0) this.fourth, composer, androidx.compose.runtime.c_2.U(this.changed | 1));
                return Unit.INSTANCE;
            }
            // Covers 23 and above plus all negatives. It casts third to ComposableLambda, so a
            // plain Function2 in that slot fails.
            default: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                GymHostingLockViewsKt.GymHostingGateContent((GymHostingLock) this.first, (String) this.second, (Function0) this.fourth, (androidx.compose.runtime.internal.ComposableLambda) this.third, composer, androidx.compose.runtime.c_2.U(this.changed | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
