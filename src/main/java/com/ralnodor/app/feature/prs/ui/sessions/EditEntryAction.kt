package com.ralnodor.app.feature.prs.ui.sessions

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager

import com.ralnodor.app.feature.prs.model.PerformanceEntry
import com.ralnodor.app.feature.prs.model.PerformanceMetric
import com.ralnodor.app.feature.prs.ui.HapticHelper

internal fun anotherMetricAction(
    navigator: HapticHelper,
    controller: SessionEntryController,
    showKeyboard: MutableState<Int>
): (PerformanceMetric) -> Unit = { metric ->
    navigator.performHaptic(3)
    controller.isEditing = true
    controller.selectedMetric = metric
    requestKeyboard(controller, showKeyboard)
}

internal fun editEntryAction(
    navigator: HapticHelper,
    focusManager: FocusManager,
    editingEntry: MutableState<PerformanceEntry?>
): (PerformanceEntry) -> Unit = { entry ->
    navigator.performHaptic(3)
    focusManager.clearFocus()
    editingEntry.value = entry
}
