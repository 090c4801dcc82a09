package com.ralnodor.app.feature.prs.data

import com.ralnodor.app.backend.Backend
import app.data2.AppHooks
import io.github.jan.supabase.functions.functions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/** Waits briefly, then asks the backend to send the activity push; failures are ignored. */
suspend fun CoroutineScope.sendActivityPush() {
    // Cancellation during this 400 ms delay skips the call entirely.
    delay(400L)
    // Reset before every send attempt.
    AppHooks.lastSendError = null
    try {
        Result.success(Backend.client.functions.invoke("send-activity-push"))
    } catch (e: Throwable) {
        Result.failure<Unit>(e)
    }
}
