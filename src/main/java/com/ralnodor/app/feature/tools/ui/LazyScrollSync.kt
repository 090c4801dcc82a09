package com.ralnodor.app.feature.tools.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.T0_2
import androidx.compose.runtime.snapshotFlow

private suspend fun T0_2<Int>.lazyScrollSync(
    state: LazyListState,
    currentOptions: T0_2<List<String>>,
    currentSelected: T0_2<Int>,
    currentOnSelect: T0_2<(Int) -> Unit>
) {
    // Once scrolling stops, the centred option becomes the selection.
    snapshotFlow { state.isScrollInProgress }.collect { scrolling ->
        if (scrolling) return@collect
        val index = value
        // Indices outside the current options are ignored, and onSelect fires only when the index
        // differs from the current selection.
        if (index !in currentOptions.value.indices) return@collect
        if (index != currentSelected.value) {
            currentOnSelect.value(index)
        }
    }
}
