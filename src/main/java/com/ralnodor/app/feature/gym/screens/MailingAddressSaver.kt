package com.ralnodor.app.feature.gym.screens

import androidx.compose.runtime.MutableState
import app.support.AppHelpers
import com.ralnodor.app.feature.gym.email.EmailFailure
import com.ralnodor.app.feature.gym.email.EmailStatus
import com.ralnodor.app.feature.gym.email.MemberEmailServer

/** Saves the trimmed mailing address, then reloads the email status. */
internal class MailingAddressSaver(
    private val gymId: String,
    private val onSaved: (EmailStatus) -> Unit,
    private val address: MutableState<String>,
    private val problem: MutableState<String?>,
    private val saving: MutableState<Boolean>,
) {
    suspend fun execute() {
        try {
            MemberEmailServer.saveDetails(gymId, address.value.trim())
            val status = MemberEmailServer.status(gymId)
            // A null status skips onSaved.
            if (status != null) onSaved(status)
        } catch (e: Exception) {
            // Cancellation propagates instead of being reported as a save problem.
            if (AppHelpers.isCancellationChain(e)) throw e
            // An EmailFailure's own message is used; if absent, or for other errors, AppHelpers
            // supplies one.
            problem.value = (e as? EmailFailure)?.message ?: AppHelpers.userMessageFor(e)
        } finally {
            saving.value = false
        }
    }
}
