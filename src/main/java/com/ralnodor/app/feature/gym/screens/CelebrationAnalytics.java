/*
 * Zero-argument callback with two modes that share eight fields, fixed by which constructor runs.
 * Kind 0 reads four MutableStates, derives a ready flag and hands five values to a Function5 save
 * callback. Kind 1 logs each MetricValue in values through PerformanceStore for the athlete held
 * in onSave and adds each saved entry to the current PerformanceSessionStore session. It then
 * writes the logged keys, a personal-best flag and an error message back into those states and
 * plays a confirm or reject haptic from the HapticHelper held in text. Kind 1 returns at once when
 * linkToChat is false.
 */
package com.ralnodor.app.feature.gym.screens;

import com.ralnodor.app.feature.gym.email.EmailStatus;
import com.ralnodor.app.feature.prs.data.LogResult;
import com.ralnodor.app.feature.prs.data.PerformanceSessionStore;
import com.ralnodor.app.feature.prs.data.PerformanceStatus;
import com.ralnodor.app.feature.prs.data.PerformanceStore;
import com.ralnodor.app.feature.prs.model.PerformanceAthlete;
import com.ralnodor.app.feature.prs.model.PerformanceMetric;
import com.ralnodor.app.feature.prs.ui.HapticHelper;
import com.ralnodor.app.feature.prs.ui.MetricValue;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Set;

import kotlin.Unit;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function5;
import kotlin.text.StringsKt;

public final class CelebrationAnalytics implements Function0 {
    public final int kind;
    /**
     * A Function5 for kind 0 and a PerformanceAthlete for kind 1; invoke casts it by kind.
     */
    public final Object onSave;
    /**
     * A String for kind 0, passed on as the second save argument; a HapticHelper for kind 1.
     */
    public final Object text;
    public final ArrayList values;
    public final boolean linkToChat;
    /**
     * The four state fields hold different types per kind. For kind 0 they hold a String, a
     * Boolean, a Boolean and an EmailStatus. For kind 1 they hold a LocalDate, a Set of metric
     * keys, a Boolean and a String or null.
     */
    public final androidx.compose.runtime.MutableState activeDate;
    public final androidx.compose.runtime.MutableState logged;
    public final androidx.compose.runtime.MutableState savedKeys;
    public final androidx.compose.runtime.MutableState errorMessage;

    public CelebrationAnalytics(Function5 onSave, String text, ArrayList values, boolean linkToChat,
            androidx.compose.runtime.MutableState activeDate, androidx.compose.runtime.MutableState logged,
            androidx.compose.runtime.MutableState savedKeys, androidx.compose.runtime.MutableState errorMessage) {
        // Each constructor fixes kind itself, so kind always matches the types it stored in onSave
        // and text.
        kind = 0;
        this.onSave = onSave;
        this.text = text;
        this.values = values;
        this.linkToChat = linkToChat;
        this.activeDate = activeDate;
        this.logged = logged;
        this.savedKeys = savedKeys;
        this.errorMessage = errorMessage;
    }

    public CelebrationAnalytics(boolean linkToChat, ArrayList values, PerformanceAthlete onSave, HapticHelper text,
            androidx.compose.runtime.MutableState activeDate, androidx.compose.runtime.MutableState logged,
            androidx.compose.runtime.MutableState savedKeys, androidx.compose.runtime.MutableState errorMessage) {
        kind = 1;
        this.linkToChat = linkToChat;
        this.values = values;
        this.onSave = onSave;
        this.text = text;
        this.activeDate = activeDate;
        this.logged = logged;
        this.savedKeys = savedKeys;
        this.errorMessage = errorMessage;
    }

    @Override
    public final Object invoke() {
        Object text = this.text;
        androidx.compose.runtime.MutableState errorMessage = this.errorMessage;
        androidx.compose.runtime.MutableState savedKeys = this.savedKeys;
        androidx.compose.runtime.MutableState logged = this.logged;
        Object onSave = this.onSave;
        androidx.compose.runtime.State activeDate = this.activeDate;
        // Stays 0 unless a metric fails to log in kind 1. A single failure among several metrics
        // is enough to take the error branch.
        int failed = 0;
        boolean linkToChat = this.linkToChat;
        switch (this.kind) {
            case 0:
                {
                    // The text held in activeDate is trimmed before saving, so "  Leg day " is
                    // saved as "Leg day".
                    String trimmed = StringsKt.trim((String) activeDate.getValue()).toString();
                    Boolean value = (Boolean) logged.getValue();
                    value.booleanValue();
                    boolean ready;
                    // ready is true only when linkToChat is set, savedKeys holds TRUE,
                    // errorMessage holds a non-null EmailStatus and that status reports ready.
                    // Every other case, including a null status, gives false. savedKeys is unboxed
                    // here, so it must hold a non-null Boolean whenever linkToChat is true.
                    if (linkToChat && (Boolean) savedKeys.getValue()) {
                        EmailStatus status = (EmailStatus) errorMessage.getValue();
                        if (status != null) {
                            boolean statusReady = status.getReady();
                            ready = true;
                            if (!statusReady) {
                                ready = false;
                            }
                        } else {
                            ready = false;
                        }
                    } else {
                        ready = false;
                    }
                    Boolean readyValue = ready;
                    // onSave receives, in order, the trimmed text, the stored text, the logged
                    // Boolean, the values list and the ready flag.
                    ArrayList values = this.values;
                    ((Function5) onSave).invoke(trimmed, (String) text, value, values, readyValue);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Unit unit;
                    // With linkToChat false, kind 1 logs nothing, leaves every state as it was and
                    // plays no haptic.
                    if (!linkToChat) {
                        unit = Unit.INSTANCE;
                    } else {
                        // Metrics are logged one at a time, and each success is recorded before
                        // the next starts. A failure part-way therefore leaves the earlier metrics
                        // saved and their keys in logged.
                        for (MetricValue metricValue : (ArrayList<MetricValue>) this.values) {
                            PerformanceStore instance = PerformanceStore.INSTANCE;
                            PerformanceMetric metric = metricValue.getMetric();
                            LocalDate date = (LocalDate) activeDate.getValue();
                            String athleteId = ((PerformanceAthlete) onSave).getAthleteId();
                            String notes = metricValue.notes;
                            // The value is logged on the date held in activeDate for the athlete
                            // id taken from onSave, with the metric's notes. A null result counts
                            // as a failure for this metric.
                            LogResult result = PerformanceStore.addResultWithDefaults(metric, metricValue.getValue(),
                                    date, notes, null, athleteId, 16);
                            if (result != null) {
                                PerformanceSessionStore.INSTANCE.addEntryToCurrentSession(result.getEntry());
                                // SetsKt.plus builds a new set, so the state receives a new value.
                                // Adding a key that is already present leaves the contents
                                // unchanged.
                                logged.setValue(SetsKt.plus((Set) logged.getValue(), metricValue.getMetric().getKey()));
                                if (result.isPersonalBest()) {
                                    // Nothing in this method resets savedKeys, so one personal
                                    // best in the batch leaves it TRUE.
                                    savedKeys.setValue(Boolean.TRUE);
                                }
                                continue;
                            }
                            failed = 1;
                        }
                        HapticHelper haptics = (HapticHelper) text;
                        // On any failure, the store's own error message is shown, or a fixed
                        // fallback when it has none, and the reject haptic plays. Otherwise the
                        // message is cleared and the confirm haptic plays. An empty values list
                        // counts as success.
                        if (failed != 0) {
                            String error = ((PerformanceStatus) PerformanceStore.state.getValue()).getErrorMessage();
                            errorMessage.setValue(error == null
                                    ? "That didn't save. Check you're still signed in, then try again."
                                    : error);
                            haptics.performRejectHaptic();
                        } else {
                            errorMessage.setValue(null);
                            haptics.performConfirmHaptic();
                        }
                        unit = Unit.INSTANCE;
                    }
                    return unit;
                }
        }
    }
}
