/*
 * While running is non-null, writes the clock into now every 200 ms until cancelled; null returns
 * at once.
 */
package com.ralnodor.app.feature.tutorial

import androidx.compose.runtime.MutableLongState
import kotlinx.coroutines.delay

internal suspend fun updateNowWhileRunning(
    running: String?,
    now: MutableLongState,
) {
    while (running != null) { now.longValue = System.currentTimeMillis(); delay(200) }
}
