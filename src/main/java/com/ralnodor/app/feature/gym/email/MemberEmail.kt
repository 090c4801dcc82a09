package com.ralnodor.app.feature.gym.email

import com.ralnodor.app.feature.gym.GymAccount
import com.ralnodor.app.feature.gym.GymStateUpdater
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import app.support.AppHelpers

object MemberEmail {

    var sending: Boolean = false
    val state: MutableStateFlow<Any?> = MutableStateFlow(null)

    /**
     * Sends the emails for one announcement, shows the outcome as a single status line, then
     * reloads the announcements. A failed send never undoes the post; it only changes the line.
     */
    suspend fun sendAndReport(announcementId: String) {
        val status = try {
            val email = MemberEmailServer.send(announcementId)
            EmailSummaryFormatter.summarize(email)
        } catch (e: Exception) {
            // Cancellation is rethrown so the coroutine stops instead of showing a failure line.
            if (e is CancellationException) throw e
            val cause = e.cause
            // A cancellation wrapped as the cause is also rethrown.
            if (cause != null && cause != e && AppHelpers.isCancellationChain(cause)) throw e
            (e as? EmailFailure)?.message
                ?: "The emails didn\u2019t send. The announcement is posted."
        }

        GymAccount.updateState { GymStateUpdater(4, status).invoke(this) as com.ralnodor.app.feature.gym.GymState }
        // A reload failure is ignored, because the status line is already shown.
        runCatching { GymAccount.loadAnnouncements() }
    }
}
