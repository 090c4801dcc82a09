/*
 * Lets one Function2 class render any of ten unrelated composables, from a PT booking sheet and a
 * dues marking sheet to plan lists, session steps, a call-out sheet, a navigation header and
 * waiver content. Each constructor stores its arguments in seven untyped slots plus changedBits
 * and caseIndex. invoke casts the slots back to the types the chosen composable needs and passes
 * the composer from its first argument. The slot a value lands in differs from one constructor to
 * the next, but invoke reads the slots in the argument order of the constructor that fits each
 * case. A slot holding the wrong type for its case fails with a ClassCastException only when
 * invoke runs.
 */
package com.ralnodor.app.feature.gym.schedule;

import com.ralnodor.app.feature.gym.GymState;
import com.ralnodor.app.feature.gym.screens.DuesComposablesKt;
import com.ralnodor.app.feature.gym.screens.GymScreens2Kt;
import com.ralnodor.app.feature.prs.model.PerformanceMetric;
import com.ralnodor.app.feature.prs.model.PerformanceSessionStep;
import com.ralnodor.app.feature.prs.ui.LogFormEnv;
import com.ralnodor.app.feature.prs.ui.PrsComposables;
import com.ralnodor.app.feature.prs.ui.PrsEntryState;
import com.ralnodor.app.feature.prs.ui.sessions.ActiveSessionKt;
import com.ralnodor.app.feature.prs.ui.sessions.SessionCallbacks2;
import com.ralnodor.app.feature.prs.ui.sessions.SessionInputState;
import com.ralnodor.app.feature.prs.ui.sessions.SessionViewState;
import com.ralnodor.app.feature.program.plans.PlanListScreenKt;
import com.ralnodor.app.feature.program.plans.PlanListState;
import com.ralnodor.app.feature.program.plans.PlanStoreActions;
import com.ralnodor.app.feature.program.ui.ProgramComposablesKt;
import com.ralnodor.app.feature.social.SocialScreensKt;
import com.ralnodor.app.feature.social.data.GymGroup;
import com.ralnodor.app.feature.social.data.SocialPerson;
import com.ralnodor.app.feature.social.ui.SocialUiComponents;
import com.ralnodor.app.feature.social.waivers.WaiverScreensKt;
import app.gym.model.GymDuesPeriod;
import app.gym.model.GymRosterEntry;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ScreenContentLambda implements Function2 {
    /**
     * Chooses the branch in invoke; five constructors fix it (5, 7, 4, 8 and 9), and two take it
     * as their last argument.
     */
    public final int caseIndex;
    /**
     * first through seventh are untyped slots whose meaning depends on caseIndex; in case 7, for
     * example, first holds the GymGroup and second holds the class id.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;
    public final Object seventh;
    /**
     * Base changed value for the composable; every branch ORs in 1 before passing it through
     * c_2.U, so 8 becomes 9.
     */
    public final int changedBits;

    /**
     * Fixes caseIndex to 5. The third and fourth arguments go to slots sixth and seventh, and the
     * last three Function0 values go to third, fourth and fifth. invoke unpacks them as sixth,
     * seventh, third, fourth, fifth, so LogEntryForm receives them in this parameter order.
     */
    public ScreenContentLambda(PrsEntryState prsEntryState, LogFormEnv logFormEnv, Function0 sixth, Function0 seventh, Function0 unit, Function0 lambda, Function0 state, int changedBits) {
        this.caseIndex = 5;
        this.first = prsEntryState;
        this.second = logFormEnv;
        this.sixth = sixth;
        this.seventh = seventh;
        this.third = unit;
        this.fourth = lambda;
        this.fifth = state;
        this.changedBits = changedBits;
    }

    /**
     * Stores every slot in order; cases 0, 1 and 6 read the slots back first through seventh, so
     * their composables get the arguments exactly as passed here.
     */
    public ScreenContentLambda(Object first, Object second, Object third, Object fourth, Object fifth, Object sixth, Object seventh, int changedBits, int caseIndex) {
        this.caseIndex = caseIndex;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
        this.changedBits = changedBits;
    }

    /**
     * Takes sixth before fourth in its parameter list; cases 2 and 3 read first, second, third,
     * sixth, fourth, fifth, seventh, which matches this constructor's argument order.
     */
    public ScreenContentLambda(Object first, Object second, Object third, Function0 sixth, Function1 fourth, Object fifth, Object seventh, int changedBits, int caseIndex) {
        this.caseIndex = caseIndex;
        this.first = first;
        this.second = second;
        this.third = third;
        this.sixth = sixth;
        this.fourth = fourth;
        this.fifth = fifth;
        this.seventh = seventh;
        this.changedBits = changedBits;
    }

    /**
     * Fixes caseIndex to 7 and stores classId in second and managedGroup in first; the value named
     * gymId becomes changedBits.
     */
    public ScreenContentLambda(String classId, GymGroup managedGroup, List allMembers, Map pending, SocialPerson showDialog, Function0 searchQuery, Function0 onSearchChange, int gymId) {
        this.caseIndex = 7;
        this.second = classId;
        this.first = managedGroup;
        this.third = allMembers;
        this.fourth = pending;
        this.fifth = showDialog;
        this.sixth = searchQuery;
        this.seventh = onSearchChange;
        this.changedBits = gymId;
    }

    /**
     * Fixes caseIndex to 4; invoke passes the five strings to TextInputDialog in this parameter
     * order, then the Function1, then the Function0.
     */
    public ScreenContentLambda(String second, String third, String first, String fourth, String fifth, Function1 seventh, Function0 sixth, int changedBits) {
        this.caseIndex = 4;
        this.second = second;
        this.third = third;
        this.first = first;
        this.fourth = fourth;
        this.fifth = fifth;
        this.seventh = seventh;
        this.sixth = sixth;
        this.changedBits = changedBits;
    }

    /**
     * Fixes caseIndex to 8; the Modifier goes to slot fifth, and the int named onViewChange
     * becomes changedBits.
     */
    public ScreenContentLambda(String closestAnchorId, String activeFilter, String viewMode, String itemCount, Function0 contentPadding, Function0 onFilterChange, androidx.compose.ui.Modifier lastDownPosition, int onViewChange) {
        this.caseIndex = 8;
        this.second = closestAnchorId;
        this.third = activeFilter;
        this.first = viewMode;
        this.fourth = itemCount;
        this.sixth = contentPadding;
        this.seventh = onFilterChange;
        this.fifth = lastDownPosition;
        this.changedBits = onViewChange;
    }

    /**
     * Fixes caseIndex to 9, which invoke handles in its default branch; the int named modifier
     * becomes changedBits.
     */
    public ScreenContentLambda(List filteredMembers, List filteredGroups, String searchQuery, Function0 onSearchChange, Function1 onMemberClick, Function1 onGroupClick, Function0 onCallOut, int modifier) {
        this.caseIndex = 9;
        this.first = filteredMembers;
        this.third = filteredGroups;
        this.second = searchQuery;
        this.sixth = onSearchChange;
        this.fourth = onMemberClick;
        this.fifth = onGroupClick;
        this.seventh = onCallOut;
        this.changedBits = modifier;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerValue, Object changedValue) {
        int caseIndex = this.caseIndex;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerValue;
        ((Integer) changedValue).intValue();
        switch (caseIndex) {
            case 0: {
                // Case 0 expects a PtOpenings.Coach, two strings, a ZoneId and a LocalDate,
                // followed by two Function0 callbacks.
                int updatedChanged = androidx.compose.runtime.c_2.U(changedBits | 1);
                ScheduleScreensKt.BookPtSheet((PtOpenings.Coach) first, (String) second, (String) third, (ZoneId) fourth, (LocalDate) fifth, (Function0) sixth, (Function0) seventh, composer, updatedChanged);
                return Unit.INSTANCE;
            }
            case 1: {
                int updatedChanged = androidx.compose.runtime.c_2.U(changedBits | 1);
                DuesComposablesKt.PayerMarkingSheet((GymState) first, (GymDuesPeriod) second, (List) third, (List) fourth, (Function3) fifth, (Function0) sixth, (Function0) seventh, composer, updatedChanged);
                return Unit.INSTANCE;
            }
            // Slot fifth holds a Function1 here and is passed after fourth, as the sixth argument
            // of MemberDetailSheet.
            case 2: {
                Function1 onAction = (Function1) fifth;
                int updatedChanged = androidx.compose.runtime.c_2.U(changedBits | 1);
                GymScreens2Kt.MemberDetailSheet((GymState) first, (String) second, (GymRosterEntry) third, (Function0) sixth, (Function1) fourth, onAction, (Function0) seventh, composer, updatedChanged);
                return Unit.INSTANCE;
            }
            case 3: {
                int updatedChanged = androidx.compose.runtime.c_2.U(changedBits | 1);
                PlanListScreenKt.PlanListContent((PlanListState) first, (Function1) second, (Function1) third, (Function0) sixth, (Function1) fourth, (androidx.compose.ui.Modifier) fifth, (PlanStoreActions) seventh, composer, updatedChanged);
                return Unit.INSTANCE;
            }
            case 4: {
                int updatedChanged = androidx.compose.runtime.c_2.U(changedBits | 1);
                ProgramComposablesKt.TextInputDialog((String) second, (String) third, (String) first, (String) fourth, (String) fifth, (Function1) seventh, (Function0) sixth, composer, updatedChanged);
                return Unit.INSTANCE;
            }
            case 5: {
                int updatedChanged = androidx.compose.runtime.c_2.U(changedBits | 1);
                PrsComposables.LogEntryForm((PrsEntryState) first, (LogFormEnv) second, (Function0) sixth, (Function0) seventh, (Function0) third, (Function0) fourth, (Function0) fifth, composer, updatedChanged);
                return Unit.INSTANCE;
            }
            case 6: {
                SessionViewState sessionViewState = (SessionViewState) first;
                SessionInputState sessionInputState = (SessionInputState) second;
                SessionCallbacks2 sessionCallbacks2 = (SessionCallbacks2) fifth;
                // In this case slot sixth holds a FocusRequester rather than a callback, and slot
                // seventh holds a Modifier.
                androidx.compose.ui.focus.FocusRequester modifier = (androidx.compose.ui.focus.FocusRequester) sixth;
                int updatedChanged = androidx.compose.runtime.c_2.U(changedBits | 1);
                ActiveSessionKt.SessionStepContent(sessionViewState, sessionInputState, (PerformanceSessionStep) third, (PerformanceMetric) fourth, sessionCallbacks2, modifier, (androidx.compose.ui.Modifier) seventh, composer, updatedChanged);
                return Unit.INSTANCE;
            }
            case 7: {
                int updatedChanged = androidx.compose.runtime.c_2.U(changedBits | 1);
                // A null fifth slot passes null straight through; otherwise the SocialPerson is
                // unwrapped with getMember before the call.
                com.ralnodor.app.feature.social.GroupPageSheetsKt.CallOutSheet((String) second, (GymGroup) first, (List) third, (Map) fourth, fifth == null ? null : ((SocialPerson) fifth).getMember(), (Function0) sixth, (Function0) seventh, composer, updatedChanged);
                return Unit.INSTANCE;
            }
            case 8: {
                String viewMode = (String) first;
                String itemCount = (String) fourth;
                androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) fifth;
                int updatedChanged = androidx.compose.runtime.c_2.U(changedBits | 1);
                // Unlike the other composables, navigationHeader takes a tenth argument, which is
                // passed as 0.
                com.ralnodor.app.feature.social.ui.SocialUiComponentsKt.navigationHeader((String) second, (String) third, viewMode, itemCount, (Function0) sixth, (Function0) seventh, modifier, composer, updatedChanged, 0);
                return Unit.INSTANCE;
            }
            // Reached for caseIndex 9 and for any value outside 0 to 8, so a stray index from the
            // general constructors also renders WaiversContent.
            default: {
                Function0 onCallOut = (Function0) seventh;
                int updatedChanged = androidx.compose.runtime.c_2.U(changedBits | 1);
                WaiverScreensKt.WaiversContent((List) first, (List) third, (String) second, (Function0) sixth, (Function1) fourth, (Function1) fifth, onCallOut, composer, updatedChanged);
                return Unit.INSTANCE;
            }
        }
    }
}
