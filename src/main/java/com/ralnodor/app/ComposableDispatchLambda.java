/*
 * Packs the arguments of one of fourteen composable calls into shared untyped slots, so a single
 * Function2 class can re-run that composable with a composer. The constructor fixes the call
 * through caseIndex. invoke switches on caseIndex, casts each slot back to the type that call
 * expects, and passes the composer and the stored flags with bit 0 set. Slot use differs per case,
 * so each value has to go into the slot its case reads; case 8, for one, keeps a Function1 in
 * label.
 */
package com.ralnodor.app;

import com.ralnodor.app.data.model.BlockScore;
import com.ralnodor.app.data.model.BlockScoreKind;
import com.ralnodor.app.feature.gym.GymState;
import com.ralnodor.app.feature.gym.model.GymProfile;
import com.ralnodor.app.feature.gym.schedule.PtOpenings;
import com.ralnodor.app.feature.gym.schedule.ScheduleScreensKt;
import com.ralnodor.app.feature.gym.screens.AuthFormsKt;
import com.ralnodor.app.feature.gym.screens.GymWorkoutAdderKt;
import com.ralnodor.app.feature.gym.ui.InfoDialogKt;
import com.ralnodor.app.feature.program.picker.PickerScreensKt2;
import com.ralnodor.app.feature.prs.ui.sessions.SessionDetailScreenKt;
import com.ralnodor.app.feature.share.SharedWorkout;
import com.ralnodor.app.feature.share.SharedWorkoutSheetKt;
import com.ralnodor.app.feature.social.GroupScreensKt;
import com.ralnodor.app.feature.social.SocialScreensKt;
import com.ralnodor.app.feature.social.data.GymGroup;
import com.ralnodor.app.feature.social.ui.SocialComposablesKt;
import com.ralnodor.app.feature.workout.BlockScoreSheetKt;

import app.data2.WorkoutFull;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableDispatchLambda implements Function2 {
    /**
     * Chooses the branch in invoke: values 0 to 12 have their own case, and every other value, 13
     * included, runs the default branch.
     */
    public final int caseIndex;
    /**
     * first through fourth are shared slots whose real type depends on caseIndex; invoke casts
     * them without checks, so a mismatched type throws ClassCastException when the lambda runs,
     * not when it is built.
     */
    public final Object first;
    public final Object second;
    public final boolean flag;
    /**
     * Usually carries a String, but holds a Function1 for case 8.
     */
    public final Object label;
    public final Object third;
    public final Object fourth;
    /**
     * Passed on as c_2.U(flags | 1); the OR sets bit 0 for the call while the stored value stays
     * unchanged.
     */
    public final int flags;

    /**
     * Case 0: arguments for PickerSheet.show, with the picker itself in first and the two
     * ComposableLambda actions in third and fourth.
     */
    public ComposableDispatchLambda(PickerSheet pickerSheet, WorkoutFull workoutFull, boolean flag, String label, androidx.compose.runtime.internal.ComposableLambda acceptAction, androidx.compose.runtime.internal.ComposableLambda secondAction, int flags) {
        this.caseIndex = 0;
        this.first = pickerSheet;
        this.second = workoutFull;
        this.flag = flag;
        this.label = label;
        this.third = acceptAction;
        this.fourth = secondAction;
        this.flags = flags;
    }

    /**
     * Case 1: CoachOpeningsCard, with the zone in second, the date in third and the Function1
     * callback in fourth.
     */
    public ComposableDispatchLambda(PtOpenings.Coach coach, String label, ZoneId zoneId, LocalDate date, boolean flag, Function1 callback, int flags) {
        this.caseIndex = 1;
        this.first = coach;
        this.label = label;
        this.second = zoneId;
        this.third = date;
        this.flag = flag;
        this.fourth = callback;
        this.flags = flags;
    }

    /**
     * Case 8: AddWorkoutSheet; the Function1 callback is stored in label, and invoke casts label
     * back to Function1.
     */
    public ComposableDispatchLambda(SharedWorkout sharedWorkout, LocalDate date, Function1 callback, boolean flag, Function0 action, Function0 secondAction, int flags) {
        this.caseIndex = 8;
        this.first = sharedWorkout;
        this.second = date;
        this.label = callback;
        this.flag = flag;
        this.third = action;
        this.fourth = secondAction;
        this.flags = flags;
    }

    /**
     * The caller chooses the index; this overload suits branches whose second and third are
     * functions and whose fourth is a Function1, such as case 3, where all three are Function1
     * callbacks.
     */
    public ComposableDispatchLambda(Object first, String label, boolean flag, Function second, Function third, Function1 fourth, int flags, int caseIndex) {
        this.caseIndex = caseIndex;
        this.first = first;
        this.label = label;
        this.flag = flag;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.flags = flags;
    }

    /**
     * Sets index 13, which has no case of its own and therefore runs the default branch,
     * BlockScoreSheetContent.
     */
    public ComposableDispatchLambda(String label, BlockScoreKind blockScoreKind, BlockScore blockScore, Function0 action, boolean flag, Function1 callback, int flags) {
        this.caseIndex = 13;
        this.label = label;
        this.first = blockScoreKind;
        this.second = blockScore;
        this.third = action;
        this.flag = flag;
        this.fourth = callback;
        this.flags = flags;
    }

    /**
     * The caller chooses the index; this overload differs from the next one by taking the boolean
     * fourth instead of third and by typing third as Function1, which case 2 reads as its
     * callback.
     */
    public ComposableDispatchLambda(String label, Object first, Object second, boolean flag, Function1 third, Object fourth, int flags, int caseIndex) {
        this.caseIndex = caseIndex;
        this.label = label;
        this.first = first;
        this.second = second;
        this.flag = flag;
        this.third = third;
        this.fourth = fourth;
        this.flags = flags;
    }

    /**
     * The caller chooses the index and every slot is untyped, so the caller alone keeps the slot
     * order in line with what the chosen case casts.
     */
    public ComposableDispatchLambda(String label, Object first, boolean flag, Object second, Object third, Object fourth, int flags, int caseIndex) {
        this.caseIndex = caseIndex;
        this.label = label;
        this.first = first;
        this.flag = flag;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.flags = flags;
    }

    /**
     * Case 4: InfoDialog, with three strings in label, first and second, the confirm action in
     * third and the action name in fourth.
     */
    public ComposableDispatchLambda(String label, String firstText, String secondText, Function0 action, String fourthText, boolean flag, int flags) {
        this.caseIndex = 4;
        this.label = label;
        this.first = firstText;
        this.second = secondText;
        this.third = action;
        this.fourth = fourthText;
        this.flag = flag;
        this.flags = flags;
    }

    /**
     * Case 7: SessionDetailScreen, with Function0 values in first, second and fourth and the
     * Function1 in third.
     */
    public ComposableDispatchLambda(String label, boolean flag, Function0 firstAction, Function0 secondAction, Function1 callback, Function0 thirdAction, int flags) {
        this.caseIndex = 7;
        this.label = label;
        this.flag = flag;
        this.first = firstAction;
        this.second = secondAction;
        this.third = callback;
        this.fourth = thirdAction;
        this.flags = flags;
    }

    /**
     * The second argument has to be an Integer, since each branch casts and unboxes it; the flags
     * handed to the composable are always built from the stored flags. Every branch returns
     * Unit.INSTANCE.
     */
    @Override
    public final Object invoke(Object composerObject, Object changedFlags) {
        switch (caseIndex) {
            case 0: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObject;
                ((Integer) changedFlags).intValue();
                int updatedFlags = androidx.compose.runtime.c_2.U(flags | 1);
                String contentDescription = (String) label;
                androidx.compose.runtime.internal.ComposableLambda acceptAction = (androidx.compose.runtime.internal.ComposableLambda) third;
                androidx.compose.runtime.internal.ComposableLambda secondAction = (androidx.compose.runtime.internal.ComposableLambda) fourth;
                ((PickerSheet) first).show((WorkoutFull) second, flag, contentDescription, acceptAction, secondAction, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObject;
                ((Integer) changedFlags).intValue();
                int updatedFlags = androidx.compose.runtime.c_2.U(flags | 1);
                // Slots are passed in constructor order, except that label goes in as the second
                // argument.
                ScheduleScreensKt.CoachOpeningsCard((PtOpenings.Coach) first, (String) label, (ZoneId) second, (LocalDate) third, flag, (Function1) fourth, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 2: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObject;
                ((Integer) changedFlags).intValue();
                int updatedFlags = androidx.compose.runtime.c_2.U(flags | 1);
                String contentDescription = (String) label;
                GymProfile gymProfile = (GymProfile) first;
                String brand = (String) second;
                boolean flagValue = flag;
                Function1 callback = (Function1) third;
                androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) fourth;
                // Case 2 passes a trailing 0 after the flags, an argument that no other branch
                // passes.
                AuthFormsKt.ProfileFormContent(contentDescription, gymProfile, brand, flagValue, callback, modifier, composer, updatedFlags, 0);
                return Unit.INSTANCE;
            }
            case 3: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObject;
                ((Integer) changedFlags).intValue();
                int updatedFlags = androidx.compose.runtime.c_2.U(flags | 1);
                GymState gymState = (GymState) first;
                String itemKey = (String) label;
                boolean flagValue = flag;
                Function1 callback = (Function1) second;
                Function1 callback2 = (Function1) third;
                Function1 callback3 = (Function1) fourth;
                // The three callbacks come from second, third and fourth, in that order.
                GymWorkoutAdderKt.showCoachWorkouts(gymState, itemKey, flagValue, callback, callback2, callback3, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 4: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObject;
                ((Integer) changedFlags).intValue();
                int updatedFlags = androidx.compose.runtime.c_2.U(flags | 1);
                String title = (String) label;
                String parts = (String) first;
                String first2 = (String) second;
                Function0 onConfirm = (Function0) third;
                String actionName = (String) fourth;
                boolean secure = flag;
                InfoDialogKt.InfoDialog(title, parts, first2, onConfirm, actionName, secure, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 5: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObject;
                ((Integer) changedFlags).intValue();
                int updatedFlags = androidx.compose.runtime.c_2.U(flags | 1);
                String sectionName = (String) label;
                androidx.compose.ui.graphics.vector.ImageVector parentCoordinates = (androidx.compose.ui.graphics.vector.ImageVector) first;
                List itemSize = (List) second;
                boolean verticalOrientation = flag;
                Function1 onDelete = (Function1) third;
                Function2 positionInCorrectRange = (Function2) fourth;
                // Case 5 expects an ImageVector in first, a List in second and a Function2 in
                // fourth.
                com.ralnodor.app.feature.program.picker.PickerScreenPartsKt.ExerciseSection(sectionName, parentCoordinates, itemSize, verticalOrientation, onDelete, positionInCorrectRange, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 6: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObject;
                ((Integer) changedFlags).intValue();
                int updatedFlags = androidx.compose.runtime.c_2.U(flags | 1);
                String text = (String) label;
                Function1 updatedItem = (Function1) first;
                boolean flagValue = flag;
                Function1 callback = (Function1) second;
                String hint = (String) third;
                androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) fourth;
                // Case 6 keeps its hint String in third and a Modifier in fourth.
                com.ralnodor.app.feature.program.picker.PickerScreenPartsKt.FloatingSearch(text, updatedItem, flagValue, callback, hint, modifier, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 7: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObject;
                ((Integer) changedFlags).intValue();
                int updatedFlags = androidx.compose.runtime.c_2.U(flags | 1);
                String tag = (String) label;
                boolean success = flag;
                Function0 damageAmount = (Function0) first;
                Function0 defaultValue = (Function0) second;
                Function1 dataName = (Function1) third;
                Function0 setData = (Function0) fourth;
                // label and flag lead the argument list, followed by first through fourth in
                // order.
                SessionDetailScreenKt.SessionDetailScreen(tag, success, damageAmount, defaultValue, dataName, setData, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 8: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObject;
                ((Integer) changedFlags).intValue();
                int updatedFlags = androidx.compose.runtime.c_2.U(flags | 1);
                SharedWorkout linkedGymGroup = (SharedWorkout) first;
                LocalDate remainingTime = (LocalDate) second;
                Function1 hasNotch = (Function1) label;
                boolean ignoredVisible = flag;
                Function0 presenceIndicator = (Function0) third;
                Function0 selectedGymGroup = (Function0) fourth;
                // Reads the Function1 from label, matching the constructor that stores the
                // callback there.
                SharedWorkoutSheetKt.AddWorkoutSheet(linkedGymGroup, remainingTime, hasNotch, ignoredVisible, presenceIndicator, selectedGymGroup, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 9: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObject;
                ((Integer) changedFlags).intValue();
                int updatedFlags = androidx.compose.runtime.c_2.U(flags | 1);
                String contentDescription = (String) label;
                GymGroup gymGroup = (GymGroup) first;
                boolean verticalOrientation = flag;
                Function0 foldings = (Function0) second;
                Function1 onDelete = (Function1) third;
                Function0 itemSize = (Function0) fourth;
                // Cases 9 and 10 both take a GymGroup from first but differ in second: a Function0
                // for PeopleSheet, a List for StartChallengeSheet.
                GroupScreensKt.PeopleSheet(contentDescription, gymGroup, verticalOrientation, foldings, onDelete, itemSize, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 10: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObject;
                ((Integer) changedFlags).intValue();
                int updatedFlags = androidx.compose.runtime.c_2.U(flags | 1);
                String contentDescription = (String) label;
                GymGroup gymGroup = (GymGroup) first;
                boolean verticalOrientation = flag;
                List gymGroups = (List) second;
                Function0 foldings = (Function0) third;
                Function0 itemSize = (Function0) fourth;
                SocialScreensKt.StartChallengeSheet(contentDescription, gymGroup, verticalOrientation, gymGroups, foldings, itemSize, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 11: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObject;
                ((Integer) changedFlags).intValue();
                int updatedFlags = androidx.compose.runtime.c_2.U(flags | 1);
                String contentDescription = (String) label;
                List itemsState = (List) first;
                boolean parent = flag;
                Function0 verticalOrientation = (Function0) second;
                Function1 itemInfo = (Function1) third;
                LocalDate containerWidth = (LocalDate) fourth;
                // Case 11 reads a LocalDate from fourth, not a function.
                SocialComposablesKt.ChallengeList(contentDescription, itemsState, parent, verticalOrientation, itemInfo, containerWidth, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 12: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObject;
                ((Integer) changedFlags).intValue();
                int updatedFlags = androidx.compose.runtime.c_2.U(flags | 1);
                List contextReports = (List) first;
                String contentDescription = (String) label;
                boolean selectionState = flag;
                Function0 verticalOrientation = (Function0) second;
                Function2 itemHeight = (Function2) third;
                Function1 itemAnimation = (Function1) fourth;
                // Case 12 takes its list from first and its text from label, with a Function2 in
                // third.
                SocialComposablesKt.ReportsList(contextReports, contentDescription, selectionState, verticalOrientation, itemHeight, itemAnimation, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            default: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObject;
                ((Integer) changedFlags).intValue();
                // Reached for caseIndex 13 and for any value outside 0 to 12; the slots are cast
                // to the BlockScoreSheetContent types.
                int updatedFlags = androidx.compose.runtime.c_2.U(flags | 1);
                String text = (String) label;
                BlockScoreKind blockScoreKind = (BlockScoreKind) first;
                BlockScore blockScore = (BlockScore) second;
                Function0 blockTransferAmount = (Function0) third;
                boolean filled = flag;
                Function1 changeValue = (Function1) fourth;
                BlockScoreSheetKt.BlockScoreSheetContent(text, blockScoreKind, blockScore, blockTransferAmount, filled, changeValue, composer, updatedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
