/*
 * Hands a tapped index to the list state's f.
 */
package com.ralnodor.app.feature.tools.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.f

private suspend fun scrollToIndexOnTap(state: LazyListState, index: Int) {
    state.f(index)
}
