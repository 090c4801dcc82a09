package com.ralnodor.app.feature.gym.collections

import androidx.compose.runtime.MutableState
import kotlin.coroutines.Continuation

/**
 * The collection item screen's pull-to-refresh: loads gym [gymId]'s collections again into [data];
 * a failure leaves the last list and shows its message in [problem].
 */
class `CollectionsScreensKt$CollectionItemScreen$3$1$1`(
    private val gymId: String,
    private val data: MutableState<*>,
    private val problem: MutableState<*>,
    completion: Continuation<*>?,
) : suspend () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke() {
        try {
            (data as MutableState<GymCollections?>).value = CollectionsRpc.loadCollections(gymId)
        } catch (e: Exception) {
            if (util.isCancellation(e)) throw e
            (problem as MutableState<String>).value = CollectionErrors.messageFor(e)
        }
    }
}
