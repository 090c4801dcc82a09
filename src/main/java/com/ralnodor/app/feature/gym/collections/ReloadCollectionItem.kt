/*
 * Loads the gym's whole collections data into the state; a failure other than cancellation sets
 * the problem message instead and leaves the data unchanged.
 */
package com.ralnodor.app.feature.gym.collections

import androidx.compose.runtime.MutableState
import kotlin.coroutines.cancellation.CancellationException

internal suspend fun reloadCollectionItem(
    gymId: String,
    data: MutableState<GymCollections?>,
    problem: MutableState<String>,
) {
    runCatching { CollectionsRpc.loadCollections(gymId) }
        .onSuccess { data.value = it }
        .onFailure {
            // Rethrown so a cancelled coroutine still stops instead of showing an error.
            if (it is CancellationException) throw it
            problem.value = CollectionErrors.messageFor(it)
        }
}
