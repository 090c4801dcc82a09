/*
 * Backs four different button actions with one Function0 type, chosen by which constructor is
 * used. Kind 0 saves a performance session plan, kind 1 starts a tutorial overlay, kind 2 submits
 * an exercise note and closes its sheet, and kind 3 logs new PRs and reports a summary. The seven
 * shared fields hold different types per kind, so each branch of invoke casts them back to what
 * its constructor stored. Each instance always runs the same branch.
 */
package com.ralnodor.app.feature.prs.ui.sessions;

import androidx.compose.material3.SheetState;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.platform.SoftwareKeyboardController;

import com.ralnodor.app.feature.prs.data.PerformanceSessionStore;
import com.ralnodor.app.feature.prs.model.PerformanceSessionPlan;
import com.ralnodor.app.feature.prs.ui.HapticHelper;
import com.ralnodor.app.feature.tutorial.TutorialDirector;
import com.ralnodor.app.feature.tutorial.TutorialOverlayStartKt;
import com.ralnodor.app.feature.workout.BlockScoreSheetKt;
import com.ralnodor.app.feature.workout.ExerciseNoteSheetKt;
import com.ralnodor.app.feature.workout.Haptics;
import com.ralnodor.app.feature.workout.LivePRs;
import com.ralnodor.app.feature.workout.SummaryRequest;
import com.ralnodor.app.feature.workout.SummaryUi;

import haptics.HapticsKt;
import androidx.compose.ui.hapticfeedback.HapticFeedback;

import java.time.LocalDate;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import kotlinx.coroutines.CoroutineScope;

import app.util.AppHelpers;

public final class SessionActions implements Function0 {
    private final int kind_;
    /**
     * Field names match kind 0; other kinds store unrelated values in them, for example kind 2
     * keeps the keyboard controller in owner and a CoroutineScope in athleteId.
     */
    Object owner, athleteId, form, scope, onDone;
    MutableState busyState;
    Object dataState;

    /**
     * Kind 1: owner holds the HapticFeedback, athleteId holds a MutableIntState whose int value is
     * passed to startTutorial, form holds the TutorialDirector, scope holds the CoroutineScope,
     * and onDone holds the List.
     */
    public SessionActions(HapticFeedback haptics, MutableIntState mutableIntState, TutorialDirector tutorialDirector,
                   CoroutineScope coroutineScope, MutableState mutableState, MutableState mutableState2, List list) {
        this.kind_ = 1;
        this.owner = haptics;
        this.athleteId = mutableIntState;
        this.form = tutorialDirector;
        this.scope = coroutineScope;
        this.busyState = mutableState;
        this.dataState = mutableState2;
        this.onDone = list;
    }

    /**
     * Kind 0: owner may be null when there is no existing plan, athleteId is the fallback athlete,
     * busyState holds the name string, dataState holds the List put into the new plan, scope
     * receives the saved plan, and onDone runs last.
     */
    public SessionActions(PerformanceSessionPlan performanceSessionPlan, String athleteId, HapticHelper form, Function1 scope,
                   Function0 onDone, MutableState busyState, MutableState dataState) {
        this.kind_ = 0;
        this.owner = performanceSessionPlan;
        this.athleteId = athleteId;
        this.form = form;
        this.scope = scope;
        this.onDone = onDone;
        this.busyState = busyState;
        this.dataState = dataState;
    }

    /**
     * Kind 3: owner holds the PR list, form holds the date, athleteId holds the string given to
     * logNewPrs, busyState holds a flag cleared first, and scope and dataState hold the summary
     * request and the summary UI.
     */
    public SessionActions(List list, LocalDate localDate, String string, MutableState mutableState, Function0 function0,
                   SummaryRequest summaryRequest, SummaryUi summaryUi) {
        this.kind_ = 3;
        this.owner = list;
        this.form = localDate;
        this.athleteId = string;
        this.busyState = mutableState;
        this.onDone = function0;
        this.scope = summaryRequest;
        this.dataState = summaryUi;
    }

    /**
     * Kind 2: busyState holds a TextFieldValue whose trimmed text is sent through scope; the
     * remaining fields are passed to closeSheet.
     */
    public SessionActions(Function1 function1, MutableState mutableState, SoftwareKeyboardController controller, CoroutineScope coroutineScope,
                   MutableState mutableState2, SheetState sheetState, Function0 function0) {
        this.kind_ = 2;
        this.scope = function1;
        this.busyState = mutableState;
        this.owner = controller;
        this.athleteId = coroutineScope;
        this.dataState = mutableState2;
        this.form = sheetState;
        this.onDone = function0;
    }

    public final Object invoke() {
        switch (this.kind_) {
            case 0: {
                PerformanceSessionStore store = PerformanceSessionStore.INSTANCE;
                // If sanitizeName returns null, the save stops before any id, haptic or callback
                // work, so nothing is stored or reported.
                String name = PerformanceSessionStore.INSTANCE.sanitizeName((String) this.busyState.getValue());
                if (name == null) return Unit.INSTANCE;
                Object companion = PerformanceSessionPlan.Companion;
                PerformanceSessionPlan plan = (PerformanceSessionPlan) this.owner;
                // An existing plan keeps its id. A null plan or a null id gets a fresh id from
                // AppHelpers.randomUuid.
                String string = plan != null ? plan.getId() : null;
                if (string == null) {
                    string = AppHelpers.randomUuid();
                }
                String athleteId = plan != null ? plan.getAthleteId() : null;
                // The plan's athlete takes precedence, and the constructor's athleteId is used
                // only when that is null. If both are null, the method returns without saving.
                if (athleteId == null && (athleteId = (String) this.athleteId) == null) return Unit.INSTANCE;
                List value = (List) ((MutableState) this.dataState).getValue();
                PerformanceSessionPlan plan2 = new PerformanceSessionPlan(string, athleteId, name, value);
                // The plan is saved before the confirm haptic. It is then handed to scope, and
                // onDone runs last, so both callbacks run only after savePlan has returned.
                PerformanceSessionStore.INSTANCE.savePlan(plan2);
                ((HapticHelper) this.form).performConfirmHaptic();
                ((Function1) this.scope).invoke(plan2);
                ((Function0) this.onDone).invoke();
                return Unit.INSTANCE;
            }
            case 1: {
                HapticsKt.perform((HapticFeedback) this.owner, 9);
                // The int is read at the moment of invoke, so startTutorial gets the current value
                // rather than the one seen at construction.
                int value = ((MutableIntState) ((MutableIntState) this.athleteId)).getIntValue();
                TutorialOverlayStartKt.startTutorial((TutorialDirector) this.form, (CoroutineScope) this.scope,
                        this.busyState, (MutableState) this.dataState, (List) this.onDone, value, true);
                return Unit.INSTANCE;
            }
            case 2: {
                // Leading and trailing whitespace is removed before the text reaches the callback,
                // so an all-blank note arrives as an empty string.
                String string = StringsKt.trim(
                        ((androidx.compose.ui.text.input.TextFieldValue) this.busyState.getValue()).getText()
                ).toString();
                ((Function1) this.scope).invoke(string);
                // The callback has already received the text before the haptic and the sheet
                // closing run.
                Haptics.INSTANCE.doubleClick();
                SheetState sheetState = (SheetState) this.form;
                Function0 function00 = (Function0) this.onDone;
                ExerciseNoteSheetKt.closeSheet((SoftwareKeyboardController) this.owner, (CoroutineScope) this.athleteId,
                        (MutableState) this.dataState, sheetState, function00);
                return Unit.INSTANCE;
            }
            default: {
                // The flag is cleared before logging and the summary call, so it is already false
                // even if a later call throws.
                this.busyState.setValue(false);
                LivePRs prs = LivePRs.INSTANCE;
                // The literal "leaving" is passed as the fourth argument on every kind-3
                // invocation.
                LivePRs.logNewPrs((List) this.owner, (LocalDate) this.form, (String) this.athleteId, "leaving");
                Haptics.INSTANCE.doubleClick();
                BlockScoreSheetKt.runAndReportSummary((Function0) this.onDone,
                        (SummaryRequest) this.scope, (SummaryUi) this.dataState);
                return Unit.INSTANCE;
            }
        }
    }
}
