/*
 * Loads the waiver being signed and the caller's profile, then prefills the signer name from the
 * profile, or from the gym's display name when there is no profile name.
 */
package com.ralnodor.app.feature.social.waivers

import androidx.compose.runtime.MutableState
import app.AppHelpers
import kotlin.coroutines.cancellation.CancellationException

internal suspend fun loadSigningScreen(
    gymContext: WaiverGym,
    documentId: String,
    documentState: MutableState<WaiverDocument?>,
    profileState: MutableState<MyProfile?>,
    formStateState: MutableState<SigningForm>,
    loadFailureState: MutableState<String?>,
) {
    try {
        // The id matches case-insensitively, and no match leaves null, which sets the message
        // below.
        documentState.value = WaiverApi.documents(gymContext.gymId).firstOrNull { it.id.equals(documentId, ignoreCase = true) }
        profileState.value = WaiverApi.myProfile()
        // Runs even when the document is missing, so the name is still prefilled.
        formStateState.value = formStateState.value.copy(memberName = profileState.value?.fullName ?: gymContext.displayName)
        if (documentState.value == null) loadFailureState.value = "This waiver isn't here any more."
    } catch (error: Throwable) {
        // Cancellation is rethrown instead of being turned into a message.
        if (error is CancellationException) throw error
        loadFailureState.value = AppHelpers.toUserMessage(error)
    }
}
