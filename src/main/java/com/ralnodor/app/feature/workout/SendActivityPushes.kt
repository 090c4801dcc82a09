package com.ralnodor.app.feature.workout

import com.ralnodor.app.backend.Backend
import io.github.jan.supabase.functions.functions
import kotlinx.coroutines.delay

/** Waits briefly, clears the pending flag and calls the send-activity-push function; failures are ignored. */
internal suspend fun sendActivityPushes() {
    // Short delay so that push requests made in the meantime are covered by one call.
    delay(400L)
    // Clear the flag after the delay so a later request schedules a new push.
    BlockScoreBackend.activityPushSent = false
    // A failed call leaves the flag already cleared, so only a later request triggers another
    // attempt.
    runCatching {
        Backend.client.functions.invoke("send-activity-push")
    }
}
