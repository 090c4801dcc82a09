/*
 * Passes each new value of an integer state to the list state's f, and keeps going until the
 * caller's coroutine is cancelled.
 */
package com.ralnodor.app.feature.tools.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.f
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.distinctUntilChanged

internal suspend fun State<Int>.centeredStateSync(state: LazyListState) {
    // The starting value is passed as well, and repeated values are dropped.
    snapshotFlow { value }
        .distinctUntilChanged()
        .collect { state.f(it) }
}
