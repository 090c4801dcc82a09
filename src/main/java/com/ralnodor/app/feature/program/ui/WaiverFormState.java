/*
 * Packs one of many small UI actions into a Function0 so it can be handed on as a click or change
 * handler. kind picks the action, and receiver and argument hold the two objects it needs, cast
 * back to the types that case expects. Most cases pass the argument, or a value read from it, to a
 * callback held in or looked up on receiver. Others update Compose state, show a time picker or
 * trigger haptic feedback. A kind must be paired with objects of matching types or the casts in
 * invoke throw, and only the default branch returns a Float rather than Unit.
 */
package com.ralnodor.app.feature.program.ui;

import editor.DraftEditor;

import android.app.TimePickerDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.format.DateFormat;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.MutableIntState;

import com.ralnodor.app.backend.GymBrandLook;
import com.ralnodor.app.data.db.ExerciseEntity;
import com.ralnodor.app.data.db.WorkoutEntity;
import com.ralnodor.app.feature.prs.model.MetricReportEntry;
import com.ralnodor.app.feature.prs.model.PerformanceEntry;
import com.ralnodor.app.feature.prs.model.PerformanceMetric;
import com.ralnodor.app.feature.prs.model.PerformanceSession;
import com.ralnodor.app.feature.prs.model.PerformanceSessionPlan;
import com.ralnodor.app.feature.prs.ui.HapticHelper;
import com.ralnodor.app.feature.prs.ui.sessions.RunningSessionState;
import com.ralnodor.app.feature.prs.ui.sessions.SessionCallbacks;
import com.ralnodor.app.feature.prs.ui.sessions.SessionCallbacks2;
import com.ralnodor.app.feature.prs.ui.sessions.SummaryId;
import com.ralnodor.app.feature.prs.ui.sessions.WorkoutRepositoryState;
import com.ralnodor.app.feature.settings.ReminderTimeListener;
import com.ralnodor.app.feature.settings.SettingsCallbacks;
import com.ralnodor.app.feature.settings.SettingsGym;
import com.ralnodor.app.feature.settings.SettingsState;
import com.ralnodor.app.feature.settings.SheetChoice;
import com.ralnodor.app.feature.share.WorkoutShareStyle;
import com.ralnodor.app.feature.social.data.Announcement;
import com.ralnodor.app.feature.social.data.BoardTab;
import com.ralnodor.app.feature.social.data.ChallengeStanding;
import com.ralnodor.app.feature.social.data.LeaderboardApi;
import com.ralnodor.app.feature.social.data.SocialReport;
import com.ralnodor.app.feature.social.ui.GroupCardModel;
import com.ralnodor.app.feature.social.ui.PendingMessage;
import com.ralnodor.app.feature.social.ui.StartForm;

import java.time.LocalTime;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class WaiverFormState implements Function0 {
    // Selects which of the bundled actions invoke() runs.
    public final int kind;
    public final Object receiver;
    public final Object argument;

    /**
     * General form: the caller gives kind first, then the receiver and the argument, in whatever
     * types the chosen case casts them to.
     */
    public WaiverFormState(int kind, Object receiver, Object argument) {
        this.kind = kind;
        this.receiver = receiver;
        this.argument = argument;
    }

    /**
     * Fills the same fields in another argument order; here the receiver must be a Function0, as
     * kinds 0, 1, 15 and 28 cast it.
     */
    public WaiverFormState(Object argument, Function0 receiver, int kind) {
        this.kind = kind;
        this.argument = argument;
        this.receiver = receiver;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((Function0) this.receiver).invoke();
                ((Rect) this.argument).override.invoke();
                return Unit.INSTANCE;
            // Focus is cleared without force before the callback runs.
            case 1:
                ((androidx.compose.ui.focus.FocusManager) this.argument).clearFocus(false);
                ((Function0) this.receiver).invoke();
                return Unit.INSTANCE;
            // Triggers haptic feedback, then leaves edit mode and empties the input state; the
            // numeric haptic argument is passed as is.
            case 2:
                ((HapticHelper) this.receiver).performHaptic(3);
                WorkoutRepositoryState state = (WorkoutRepositoryState) this.argument;
                state.setEditing(false);
                state.inputState.setValue(null);
                return Unit.INSTANCE;
            // From here on, most kinds forward the argument, cast to its own type, to a callback
            // held in receiver or read from it.
            case 3:
                ((SessionCallbacks) this.receiver).onMetric.invoke((PerformanceMetric) this.argument);
                return Unit.INSTANCE;
            case 4:
                ((Function1) this.receiver).invoke((PerformanceEntry) this.argument);
                return Unit.INSTANCE;
            // Kinds 5 and 6 swap a state value between the running and summary forms while keeping
            // the same id. For example, a running session with id 42 stores a SummaryId of 42.
            case 5:
                RunningSessionState runningSessionState = (RunningSessionState) this.receiver;
                ((MutableState) this.argument).setValue(new SummaryId(runningSessionState.getId()));
                return Unit.INSTANCE;
            case 6:
                SummaryId summaryId = (SummaryId) this.receiver;
                ((MutableState) this.argument).setValue(new RunningSessionState(summaryId.getId()));
                return Unit.INSTANCE;
            case 7:
                ((Function1) this.receiver).invoke((PerformanceSessionPlan) this.argument);
                return Unit.INSTANCE;
            case 8:
                ((SessionCallbacks2) this.receiver).onThird.invoke((PerformanceSession) this.argument);
                return Unit.INSTANCE;
            // Passes the selected metric's key, not the entry itself, to the editor's onSelect
            // callback, which is cast to Function1 here.
            case 9:
                ((Function1) ((DraftEditor) this.receiver).onSelect).invoke(((MetricReportEntry) this.argument).getMetric().getKey());
                return Unit.INSTANCE;
            // Bumps the counter by one, for example from 4 to 5, then triggers haptic feedback; at
            // Integer.MAX_VALUE the int addition wraps to Integer.MIN_VALUE.
            case 10:
                MutableIntState counter = (MutableIntState) (MutableIntState) this.argument;
                counter.setIntValue(counter.getIntValue() + 1);
                ((HapticHelper) this.receiver).performHaptic(0);
                return Unit.INSTANCE;
            case 11:
                ((Function1) this.receiver).invoke((GymBrandLook) this.argument);
                return Unit.INSTANCE;
            // Kinds 12 to 14 read their callback from the settings callbacks object each time they
            // run, so whatever the getter returns at that moment is used.
            case 12:
                ((SettingsCallbacks) this.receiver).getOnOpenGym().invoke((SettingsGym) this.argument);
                return Unit.INSTANCE;
            case 13:
                ((SettingsCallbacks) this.receiver).getOnDeleteExercise().invoke((ExerciseEntity) this.argument);
                return Unit.INSTANCE;
            case 14:
                // Sends the opposite of the current usage-data setting, so a state holding true
                // sends false.
                Function1 function1 = ((SettingsCallbacks) this.receiver).getOnUsageData();
                SettingsState settingsState = (SettingsState) this.argument;
                function1.invoke(Boolean.valueOf(!settingsState.getSharesUsageData()));
                return Unit.INSTANCE;
            // The receiver runs first, then the choice's own click handler.
            case 15:
                ((Function0) this.receiver).invoke();
                ((SheetChoice) this.argument).getOnClick().invoke();
                return Unit.INSTANCE;
            // Opens a time picker set to the stored time, in 24-hour form when the device uses it;
            // for example, 07:30 shows hour 7 and minute 30. The state must hold a non-null
            // LocalTime or getHour fails, and ReminderTimeListener is given the same context and
            // state.
            case 16:
                Context context = (Context) this.receiver;
                MutableState mutableState = (MutableState) this.argument;
                new TimePickerDialog(context, new ReminderTimeListener(context, mutableState), ((LocalTime) mutableState.getValue()).getHour(), ((LocalTime) mutableState.getValue()).getMinute(), DateFormat.is24HourFormat(context)).show();
                return Unit.INSTANCE;
            case 17:
                ((Function1) this.receiver).invoke((Bitmap) this.argument);
                return Unit.INSTANCE;
            case 18:
                ((Function1) this.receiver).invoke((WorkoutShareStyle) this.argument);
                return Unit.INSTANCE;
            // Passes on a copy, never the form itself: only the slug is cleared to "".
            case 19:
                StartForm form = (StartForm) this.argument;
                ((Function1) this.receiver).invoke(form.copy(form.getKind(), form.getEndsOn(), form.getTitle(), form.getDetails(), form.getBlockKey(), form.getSearch(), "", form.getScaled(), form.getLiftKey(), form.getGoal(), form.getTarget(), form.getCounted(), form.getBetter(), form.getMode(), form.getWho(), form.getProblem(), form.getBusy(), form.getNeedsRules()));
                return Unit.INSTANCE;
            case 20:
                ((Function1) this.receiver).invoke((ChallengeStanding) this.argument);
                return Unit.INSTANCE;
            case 21:
                ((Function1) this.receiver).invoke((PendingMessage) this.argument);
                return Unit.INSTANCE;
            // Kinds 22 and 24 pass a key read from the argument rather than the object itself.
            case 22:
                ((Function1) this.receiver).invoke(((GroupCardModel) this.argument).getKey());
                return Unit.INSTANCE;
            case 23:
                ((Function1) this.receiver).invoke((Announcement) this.argument);
                return Unit.INSTANCE;
            case 24:
                ((Function1) this.receiver).invoke(((BoardTab) this.argument).getMetric().getKey());
                return Unit.INSTANCE;
            case 25:
                ((Function1) this.receiver).invoke((WorkoutEntity) this.argument);
                return Unit.INSTANCE;
            case 26:
                ((Function1) this.receiver).invoke((SocialReport) this.argument);
                return Unit.INSTANCE;
            case 27:
                ((Function1) this.receiver).invoke((LeaderboardApi.Choice) this.argument);
                return Unit.INSTANCE;
            // The argument callback is first called with null, and only then does the receiver
            // run.
            case 28:
                ((Function1) this.argument).invoke(null);
                ((Function0) this.receiver).invoke();
                return Unit.INSTANCE;
            // Every kind not matched above lands here, the only branch that returns a Float. It
            // gives the receiver if that is non-null, otherwise the animatable's current value;
            // for example, a null receiver with the animation at 0.4 gives 0.4.
            default:
                Float f = (Float) this.receiver;
                return Float.valueOf(f != null ? f.floatValue() : ((Number) ((androidx.compose.animation.core.Animatable) this.argument).getValue()).floatValue());
        }
    }
}
