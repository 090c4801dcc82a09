/*
 * Builds the tap handler for a session step: haptic, select the step, leave editing mode, then
 * call requestKeyboard.
 */
package com.ralnodor.app.feature.prs.ui.sessions

import androidx.compose.runtime.MutableState

import com.ralnodor.app.feature.prs.model.PerformanceSessionStep
import com.ralnodor.app.feature.prs.ui.HapticHelper

/**
 * The step id and isEditing are set before requestKeyboard receives the controller.
 */
internal fun chooseStepAction(
    navigator: HapticHelper,
    controller: SessionEntryController,
    showKeyboard: MutableState<Int>
): (PerformanceSessionStep) -> Unit = { step ->
    navigator.performHaptic(3)
    controller.selectedStepId = step.id
    controller.isEditing = false
    requestKeyboard(controller, showKeyboard)
}
