/*
 * Suspends for 1400 ms, then calls onClose to dismiss the card.
 */
package com.ralnodor.app.feature.workout

import kotlinx.coroutines.delay

internal suspend fun dismissAfterDelay(onClose: () -> Unit) {
    delay(1400)
    onClose()
}
