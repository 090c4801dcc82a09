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

/**
 * A pick in the session's metric picker. Kind 1 (and any other) takes the picked step's metric
 * key: the step's metric becomes the one entered, the picker closes and the entry editor opens.
 */
internal class EditEntryAction(
    private val state: SessionInputState,
    private val showPicker: MutableState<Boolean>,
    private val showEditor: MutableState<Boolean>,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(picked: Any?) {
        when (kind) {
            else -> {
                state.selectedMetric = com.ralnodor.app.feature.prs.model.PerformanceCatalogRepository.lookup(picked as String)
                showPicker.value = false
                showEditor.value = true
            }
        }
    }
}
