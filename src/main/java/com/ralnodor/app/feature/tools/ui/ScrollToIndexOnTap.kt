package com.ralnodor.app.feature.tools.ui

import androidx.compose.foundation.lazy.LazyListState

/**
 * Passes the tapped index to state.f unchanged.
 */
private suspend fun scrollToIndexOnTap(state: LazyListState, index: Int) {
    state.f(index)
}
