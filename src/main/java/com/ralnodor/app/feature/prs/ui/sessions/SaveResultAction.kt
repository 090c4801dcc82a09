/*
 * Builds the save handler for the session entry form. It resolves the step and metric, converts
 * the typed value, stores it with PerformanceStore and links it to the session, and may also log a
 * derived speed.top result. If the save fails, the input stays and an error message is set. If it
 * succeeds, a Saved or PR message is shown, the set is counted, the input is cleared and tryInvoke
 * gets the auto-advance flag.
 */
package com.ralnodor.app.feature.prs.ui.sessions

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import app.support.AppHelpers

import com.ralnodor.app.feature.prs.data.PerformanceSessionStore
import com.ralnodor.app.feature.prs.data.PerformanceStatus
import com.ralnodor.app.feature.prs.data.PerformanceStore
import com.ralnodor.app.feature.prs.data.PerformanceStore.Availability
import com.ralnodor.app.feature.prs.model.PerformanceAthlete
import com.ralnodor.app.feature.prs.model.PerformanceCatalogRepository
import com.ralnodor.app.feature.prs.model.PerformanceEntry
import com.ralnodor.app.feature.prs.model.PerformanceFormatter
import com.ralnodor.app.feature.prs.model.PerformanceSession
import com.ralnodor.app.feature.prs.model.PerformanceUnitSystem
import com.ralnodor.app.feature.prs.model.PerformanceValueFields
import com.ralnodor.app.feature.prs.ui.HapticHelper

/**
 * Nothing happens when no metric resolves or the value does not convert, so those cases give no
 * haptic and no error.
 */
internal fun saveResultAction(
    screenState: SessionEntryController,
    session: PerformanceSession,
    sessionState: SessionViewState,
    unitSystem: PerformanceUnitSystem,
    user: PerformanceAthlete,
    navigator: HapticHelper,
    historyByAthlete: MutableState<Map<String, List<PerformanceEntry>>>,
    showSaveStatus: MutableState<PerformanceStatus>,
    autoAdvance: Boolean,
    focusRequester: FocusRequester
): () -> Unit = {
    val currentState = sessionState
    val currentUiState = screenState
    val relevantIds = currentState.relevantEntryIds
    val metric = currentUiState.resolveMetric(session, currentUiState.resolveStep(session, relevantIds))
    if (metric != null) {
        val selectedStep = currentUiState.resolveStep(session, relevantIds)
        val value = currentUiState.computeConvertedValue(metric, unitSystem)
        if (value != null) {
            // The trimmed input becomes the note, and whitespace-only input gives null. Anything
            // past 280 characters is dropped, so a 300-character note keeps its first 280.
            val noteText = currentUiState.inputText.trim().takeIf { it.isNotEmpty() }
            val normalizedNote = noteText?.take(280)
            // Whether an earlier result for this metric exists outside this session.
            val beforeHistory = historyByAthlete.value[user.athleteId].orEmpty().any {
                it.metricKey == metric.key && it.id.lowercase() !in session.items.map { item -> item.entryId.lowercase() }.toSet() && it.recordedOn <= session.recordedOn
            }
            // Captured before addResult so the store's error after the call can be told apart from
            // one left by an earlier attempt.
            val beforeError = showSaveStatus.value.errorMessage
            val newEntry = PerformanceStore.addResult(
                metric, value, session.recordedOn, normalizedNote, athleteId = user.athleteId
            )
            val errorMessage = currentUiState.errorMessage
            if (newEntry == null) {
                navigator.performRejectHaptic()
                val status = PerformanceStore.state.value
                val storedError = status.errorMessage
                // The generic message is used when the store reports no error, or the same error
                // as before while availability is not NotDeployed. Otherwise the store's own text
                // is shown: any new error, or an unchanged one when NotDeployed.
                errorMessage.value = if (storedError == null || (storedError == beforeError && status.availability != Availability.NotDeployed)) {
                    "We couldn't save this result. Check the number and try again."
                } else {
                    storedError
                }
            } else {
                // selectedStep may be null, and then the entry is linked to the session without a
                // step.
                PerformanceSessionStore.addEntry(newEntry.entry, session.id, selectedStep?.id)
                // Also log a derived "speed.top" result when the measured value converts and passes validation.
                val derivedValue = currentUiState.computeTargetValue(metric, unitSystem)
                val derivedMetric = PerformanceCatalogRepository.findPerformance("speed.top")
                if (currentUiState.isValid.value && derivedValue != null && !(derivedValue > 12.42) && derivedMetric != null &&
                    AppHelpers.validateMetricInput(derivedValue, derivedMetric, unitSystem) == null
                ) {
                    val sourceLabel = PerformanceFormatter.formatMetric(value, metric, unitSystem)
                    val derivedNote = "From ${metric.name} · $sourceLabel"
                    val derivedEntry = PerformanceStore.addResult(
                        derivedMetric, derivedValue, session.recordedOn, derivedNote, athleteId = user.athleteId
                    )
                    // A failed derived save is ignored and does not change the main result or its
                    // message.
                    if (derivedEntry != null) {
                        PerformanceSessionStore.addEntry(derivedEntry.entry, session.id, null)
                    }
                }
                val measuredValue = PerformanceFormatter.formatMetric(value, metric, unitSystem)
                // A PR is only announced when the store flags a personal best and an earlier
                // result for this metric exists, so a first-ever result is reported as Saved.
                val isPr = newEntry.isPersonalBest && beforeHistory
                if (isPr) navigator.performHaptic(0) else navigator.performConfirmHaptic()
                val saveMessage = "${if (isPr) "New PR · " else "Saved "}${metric.name} $measuredValue"
                currentUiState.lastResult.value = TimedMessage(saveMessage, isPr)
                // Only the main entry is counted; a derived result adds no set.
                currentUiState.loggedSets.intValue += 1
                errorMessage.value = null
                screenState.inputText = ""
                // The fields reset to the blank shape for the metric's style, but massInKilograms
                // is carried over from the current input.
                screenState.inputState = (
                    PerformanceFormatter.emptyFields(metric.style, unitSystem).copy(massInKilograms = screenState.inputState.massInKilograms)
                )
                tryInvoke(autoAdvance, focusRequester)
            }
        }
    }
}
