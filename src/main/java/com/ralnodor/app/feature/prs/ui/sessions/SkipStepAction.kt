/*
 * Builds the handler that marks a session step as unmeasured. It updates the stored session, then
 * gives confirmation feedback and resets the entry input for the step's metric.
 */
package com.ralnodor.app.feature.prs.ui.sessions

import androidx.compose.ui.focus.FocusRequester

import com.ralnodor.app.feature.prs.data.PerformanceSessionStore
import com.ralnodor.app.feature.prs.model.PerformanceSession
import com.ralnodor.app.feature.prs.model.PerformanceSessionStep
import com.ralnodor.app.feature.prs.model.PerformanceUnitSystem
import com.ralnodor.app.feature.prs.ui.HapticHelper

internal fun unmeasuredStepAction(
    session: PerformanceSession,
    navigator: HapticHelper,
    controller: SessionEntryController,
    unitSystem: PerformanceUnitSystem,
    autoAdvance: Boolean,
    focusRequester: FocusRequester
): (PerformanceSessionStep) -> Unit = { s ->
    val metric = s.metric
    val sid = s.id
    val current = PerformanceSessionStore.findSession(session.id)
    if (current != null) {
        // Reads the latest stored copy rather than the session passed in, and matches step ids
        // ignoring case.
        val step = current.steps.firstOrNull { it.id.equals(sid, true) }
        // The unmeasured list holds at most 500 steps.
        if (step != null && current.unmeasuredStepIds.size < 500) {
            // Moving a step to unmeasured also removes it from skippedStepIds. When the session or
            // step is missing, or the cap is reached, nothing is saved, but the feedback below
            // still runs.
            PerformanceSessionStore.saveSession(
                current.copy(
                    unmeasuredStepIds = current.unmeasuredStepIds + step.id,
                    skippedStepIds = current.skippedStepIds.filterNot { it.equals(sid, true) }
                )
            )
        }
    }
    navigator.performConfirmHaptic()
    val label = "${PerformanceSession.noResultCode(metric)} · ${metric.name}"
    controller.lastResult.value = TimedMessage(label, false)
    controller.errorMessage.value = null
    controller.inputText = ""
    controller.updateInputStyle(metric, unitSystem)
    tryInvoke(autoAdvance, focusRequester)
}
