package com.ralnodor.app.feature.social.ui

import androidx.compose.runtime.MutableState
import java.time.LocalDateTime
import kotlinx.coroutines.delay

// Re-reads the system time every ten seconds.
internal suspend fun tvBoardNowClock(now: MutableState<LocalDateTime>) {
    while (true) {
        // Waits first, so the caller's initial value shows for ten seconds.
        delay(10_000)
        now.value = LocalDateTime.now()
    }
}
