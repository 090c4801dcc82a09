package com.ralnodor.app.feature.prs.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.ralnodor.app.feature.prs.data.PerformanceState
import com.ralnodor.app.feature.prs.data.PerformanceStore
import com.ralnodor.app.feature.prs.data.PrsSessionStore

/**
 * Loads the athlete's metrics, refreshing the session first when the athlete differs from the current one.
 *
 * - Parameters: `athlete` selected id; `access` current state; `attempted` flag set to true once loading finished.
 * - Returns: None.
 * - Side effects: Calls `PrsSessionStore.refresh(false)` when the athlete changed, then `PerformanceStore.load(athlete, false)`.
 * - Errors: Propagates failures or cancellation from the store calls.
 */
internal suspend fun loadAthleteMetrics(
    athlete: String,
    access: State<PerformanceState>,
    attempted: MutableState<Boolean>,
) {
    // The session refresh runs only for a different athlete, and it finishes before the metric
    // load starts.
    if (athlete != access.value.myId) {
        PrsSessionStore.refresh(false)
    }
    PerformanceStore.load(athlete, false)
    // This is not set if either call throws, so `attempted` stays false after a failed or
    // cancelled load.
    attempted.value = true
}
