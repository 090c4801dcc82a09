package com.ralnodor.app.feature.social.data

import com.ralnodor.app.backend.Backend
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Sends pending activity pushes on a background scope; off by default.
 */
internal object ActivityPushSender {
    /**
     * SupervisorJob keeps one failed child from cancelling the whole scope. The work runs on the
     * IO dispatcher.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** Off by default: sending starts only when this is turned on. */
    @Volatile var enabled: Boolean = false

    @Volatile var sendJob: Job? = null

    fun sendPending() {
        // Nothing is launched while disabled, while a send job already exists, or without an
        // access token.
        if (!enabled || sendJob != null || Backend.accessToken == null) return
        sendJob = scope.launch { sendActivityPushJob() }
    }
}
