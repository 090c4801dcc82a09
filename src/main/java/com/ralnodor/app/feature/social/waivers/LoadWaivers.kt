/*
 * Fetches the gym's waiver documents and the user's signatures into the given state, turning any
 * thrown error into a message in error.
 */
package com.ralnodor.app.feature.social.waivers

import androidx.compose.runtime.MutableState
import app.AppHelpers
import com.ralnodor.app.backend.GymContext

private suspend fun loadWaivers(
    context: GymContext,
    error: MutableState<String?>,
    documents: MutableState<List<WaiverDocument>>,
    signatures: MutableState<List<WaiverSignature>>,
) {
    error.value = null
    try {
        documents.value = WaiverApi.documents(context.gymId)
        // If this call throws, the new documents stay set while signatures keep their old value.
        signatures.value = WaiverApi.mySignatures(context.gymId)
    } catch (e: Throwable) {
        error.value = AppHelpers.errorMessage(e)
    }
}
