package com.ralnodor.app.feature.gym.screens

import androidx.compose.runtime.MutableState
import com.ralnodor.app.feature.gym.email.EmailStatus
import com.ralnodor.app.feature.gym.email.MemberEmailServer

/** Loads the email status for the composer when the gym offers email. */
internal class AnnouncementComposerSheetEmailLoader(
    private val offersEmail: Boolean,
    private val emailGymId: String?,
    private val emailState: MutableState<EmailStatus?>,
) {
    suspend fun execute() {
        if (!offersEmail) return
        val gymId = emailGymId ?: return
        // Unlike the early returns, a null status here replaces any status loaded before.
        emailState.value = MemberEmailServer.status(gymId)
    }
}
