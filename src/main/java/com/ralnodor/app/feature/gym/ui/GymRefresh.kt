package com.ralnodor.app.feature.gym.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

/** Runs the data [onRefresh] call and always clears [refreshing] afterwards. Keeps the
 *  spinner alive at least ~500ms so fast calls don't flash an unreadably-brief indicator. */
internal suspend fun refreshWithMinimumDelay(
    onRefresh: suspend () -> Unit,
    refreshing: MutableState<Boolean>,
) {
    val start = System.currentTimeMillis()
    try {
        onRefresh()
        val elapsed = System.currentTimeMillis() - start
        // If the call took 120ms this waits 380ms more; a call of 500ms or longer adds no wait.
        val remaining = (500 - elapsed).coerceAtLeast(0L)
        delay(remaining)
    } finally {
        // Cleared in finally so a failing or cancelled refresh never leaves the spinner stuck.
        refreshing.value = false
    }
}
