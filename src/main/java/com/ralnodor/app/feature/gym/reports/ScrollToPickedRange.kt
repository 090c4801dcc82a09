/*
 * Calls f on the list state with 0 only when the selected range is Pick; other ranges do nothing.
 */
package com.ralnodor.app.feature.gym.reports

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.f
import androidx.compose.runtime.MutableState

suspend fun scrollListForPick(listState: LazyListState, range: MutableState<PaymentsRange>) {
    if (range.value == PaymentsRange.Pick) {
        listState.f(0)
    }
}
