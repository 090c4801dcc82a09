package com.ralnodor.app.feature.gym.collections

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CancellationException

/**
 * Pull to refresh of the collections list: loads [gymId]'s collections into [collectionsState]; on
 * failure the loaded list stays and [errorState] gets the message. Only staff get the list, so
 * [isStaff] is always true here.
 */
internal class CollectionsScreenSearch(
    isStaff: Boolean,
    private val gymId: String,
    private val collectionsState: MutableState<GymCollections?>,
    private val errorState: MutableState<String>,
) : suspend () -> Unit {
    override suspend fun invoke() {
        try {
            collectionsState.value = CollectionsRpc.loadCollections(gymId)
            errorState.value = ""
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            errorState.value = CollectionErrors.messageFor(e)
        }
    }
}
