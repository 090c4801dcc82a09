/*
 * Runs a pull-to-refresh. It sets the shared refreshing flag, then force-reloads sessions and,
 * when myId is non-null, that user's performance entries.
 */
package com.ralnodor.app.feature.prs.ui.sessions

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import com.ralnodor.app.feature.prs.data.PerformanceSessionStore
import com.ralnodor.app.feature.prs.data.PerformanceStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun HistoryPullRefreshGesture(
    scope: CoroutineScope,
    myId: String?,
    refreshingState: MutableState<Boolean>,
) {
    var refreshing by refreshingState
    // Set before launching, so the indicator shows immediately.
    refreshing = true
    scope.launch {
        PerformanceSessionStore.load(force = true)
        myId?.let { PerformanceStore.load(it, force = true) }
        // Reached only after both loads return, one after the other.
        refreshing = false
    }
}
