package com.ralnodor.app.feature.social.waivers

import androidx.compose.runtime.MutableState
import app.AppHelpers
import kotlin.coroutines.cancellation.CancellationException

/**
 * Loads the gym's published agreements into [documents]. A failure sets [error] and keeps the
 * list shown before; a new load clears the old message first.
 */
internal suspend fun loadWaiverList(
    gym: WaiverGym,
    documents: MutableState<List<WaiverDocument>?>,
    error: MutableState<String?>,
) {
    error.value = null
    try {
        documents.value = WaiverApi.documents(gym.gymId)
    } catch (e: Throwable) {
        if (e is CancellationException) throw e
        error.value = AppHelpers.toUserMessage(e)
    }
}
