/*
 * Reports the receiver's index through the select callback each time scrolling stops. Options,
 * selection and callback are read as State, so the latest ones are used.
 */
package com.ralnodor.app.feature.tools.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow

private suspend fun State<Int>.lazyScrollSync(
    state: LazyListState,
    currentOptions: State<List<String>>,
    currentSelected: State<Int>,
    currentOnSelect: State<(Int) -> Unit>
) {
    // Once scrolling stops, the centred option becomes the selection.
    snapshotFlow { state.isScrollInProgress }.collect { scrolling ->
        if (scrolling) return@collect
        val index = value
        // An empty option list, or an index outside it, is ignored.
        if (index !in currentOptions.value.indices) return@collect
        if (index != currentSelected.value) {
            currentOnSelect.value(index)
        }
    }
}
