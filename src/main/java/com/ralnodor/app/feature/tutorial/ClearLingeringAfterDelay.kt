/*
 * Mirrors a non-null running value into lingering at once; on null, clears it after 260 ms.
 */
package com.ralnodor.app.feature.tutorial

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal suspend fun clearLingeringAfterDelay(
    running: String?,
    lingering: MutableState<String?>,
) {
    if (running != null) { lingering.value = running } else { delay(260); lingering.value = null }
}
