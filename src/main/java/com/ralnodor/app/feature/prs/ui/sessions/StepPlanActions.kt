/*
 * Builds the plan-editing handlers: picking a metric to enter, and adding, removing and
 * re-counting steps.
 */
package com.ralnodor.app.feature.prs.ui.sessions

import androidx.compose.runtime.MutableState

import com.ralnodor.app.feature.prs.model.PerformanceMetric
import com.ralnodor.app.feature.prs.model.PerformanceSessionStep
import com.ralnodor.app.feature.prs.ui.HapticHelper
import util.randomUuid

/**
 * showKeyboard is a counter; adding one always changes its value, so a repeated request still
 * registers.
 */
internal fun pickMetricAction(
    controller: SessionEntryController,
    showPicker: MutableState<Boolean>,
    showKeyboard: MutableState<Int>
): (PerformanceMetric) -> Unit = { picked ->
    controller.selectedMetric = picked
    controller.isEditing = true
    showPicker.value = false
    showKeyboard.value = showKeyboard.value + 1
}

/**
 * The new step goes to the end of the list and the picker closes.
 */
internal fun addStepAction(
    navigator: HapticHelper,
    planSteps: MutableState<List<PerformanceSessionStep>>,
    showPicker: MutableState<Boolean>
): (PerformanceMetric) -> Unit = { metric ->
    navigator.performHaptic(3)
    planSteps.value = planSteps.value + PerformanceSessionStep.create(metric, 1, randomUuid())
    showPicker.value = false
}

/**
 * Filters the list captured when the handler was built, removing every step with the matching id.
 */
internal fun removeStepAction(
    navigator: HapticHelper,
    steps: List<PerformanceSessionStep>,
    onStepsChange: (List<PerformanceSessionStep>) -> Unit
): (PerformanceSessionStep) -> Unit = { step ->
    navigator.performRejectHaptic()
    onStepsChange(steps.filter { it.id != step.id })
}

/**
 * count is stored as attempts without checks; if no step matches, an unchanged copy is still
 * passed on.
 */
internal fun stepCountAction(
    onStepsChange: (List<PerformanceSessionStep>) -> Unit,
    steps: List<PerformanceSessionStep>,
    target: PerformanceSessionStep
): (Int) -> Unit = { count ->
    onStepsChange(steps.map { if (it.id == target.id) it.copy(attempts = count) else it })
}
