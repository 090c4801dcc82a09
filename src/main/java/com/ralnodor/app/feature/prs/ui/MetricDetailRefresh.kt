/*
 * Reloads an athlete's performance data, then clears the refreshing flag.
 */
package com.ralnodor.app.feature.prs.ui

import androidx.compose.runtime.MutableState
import com.ralnodor.app.feature.prs.data.PerformanceStore

internal suspend fun refreshAthlete(athlete: String, refreshing: MutableState<Boolean>) {
    PerformanceStore.load(athlete, true)
    // Cleared only after load returns normally.
    refreshing.value = false
}
