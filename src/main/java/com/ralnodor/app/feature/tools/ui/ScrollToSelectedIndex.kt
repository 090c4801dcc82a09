package com.ralnodor.app.feature.tools.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.f
import androidx.compose.runtime.State

private suspend fun State<Int>.scrollToSelectedIndex(state: LazyListState, selectedIndex: Int) {
    // Skips state.f while state.isScrollInProgress is true or value already matches.
    if (!state.isScrollInProgress && value != selectedIndex) {
        state.f(selectedIndex)
    }
}
