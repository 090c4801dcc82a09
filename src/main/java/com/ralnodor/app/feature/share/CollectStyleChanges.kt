/*
 * Watches the pager's current page and, when the style at that index differs from the current one,
 * reports it through the latest callback. styles needs an entry for every page index. It suspends
 * until cancelled.
 */
package com.ralnodor.app.feature.share

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.distinctUntilChanged

internal suspend fun collectStyleChanges(
    pager: PagerState,
    styles: List<WorkoutShareStyle>,
    currentStyle: State<WorkoutShareStyle>,
    currentOnStyle: State<(WorkoutShareStyle) -> Unit>
) {
    snapshotFlow { pager.currentPage }
        .distinctUntilChanged()
        .collect { page ->
            val s = styles[page]
            if (s != currentStyle.value) currentOnStyle.value(s)
        }
}
