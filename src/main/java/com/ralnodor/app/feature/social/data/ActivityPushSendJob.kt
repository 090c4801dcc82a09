/*
 * After a 400 ms pause, clears the pending job reference, then calls the send-activity-push
 * backend function.
 */
package com.ralnodor.app.feature.social.data

import com.ralnodor.app.backend.Backend
import io.github.jan.supabase.functions.functions
import kotlinx.coroutines.delay

internal suspend fun sendActivityPushJob() {
    delay(400L)
    val enabled = ActivityPushSender.enabled
    // Cleared before sending, so sendJob is already null while the request runs.
    ActivityPushSender.sendJob = null

    // Failures are ignored.
    runCatching {
        Backend.client.functions("send-activity-push")
    }
}
