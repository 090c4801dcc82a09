/*
 * Small helpers for the picker screen. One clears focus and ignores errors, one opens the mini
 * workout on a draft's first exercise, and one copies search state into Compose state.
 */
package com.ralnodor.app.feature.program.picker

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.b
import androidx.compose.ui.focus.FocusRequester
import app.data2.WorkoutFull

internal fun clearFocus(focus: FocusRequester) {
    // Any exception from the call is discarded.
    runCatching { focus.b() }
}

internal fun syncPickerOverlays(draft: WorkoutFull?, count: Int, onShowMiniWorkout: (Boolean) -> Unit, lastDraftId: MutableState<String?>, lastCount: MutableState<Int>) {
    val draftId = draft?.workout?.id
    // A changed draft id, including null to a draft, never triggers; only the same draft going
    // from 0 items to more does. For example, lastCount 0 and count 1 calls
    // onShowMiniWorkout(true).
    val resetSeen = lastDraftId.value != draftId
    val firstExerciseInSection = !resetSeen &&
        lastCount.value == 0 &&
        count > 0
    if (firstExerciseInSection) {
        onShowMiniWorkout(true)
    }
    // Stored for the next call; this function never calls the callback with false.
    lastDraftId.value = draftId
    lastCount.value = count
}

internal fun syncSearchState(state: PickerSearchState, text: MutableState<String>, expanded: MutableState<Boolean>) {
    text.value = state.text
    expanded.value = state.active
}
