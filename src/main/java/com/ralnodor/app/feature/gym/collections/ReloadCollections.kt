/*
 * Loads the gym's collections and keeps only the item list in the state; failures other than
 * cancellation set the problem message instead.
 */
package com.ralnodor.app.feature.gym.collections

import androidx.compose.runtime.MutableState
import kotlin.coroutines.cancellation.CancellationException

internal suspend fun reloadCollections(
    isStaff: Boolean,
    gymId: String,
    data: MutableState<List<CollectionItem>?>,
    problem: MutableState<String>,
) {
    runCatching { CollectionsRpc.loadCollections(gymId).items }
        .onSuccess { data.value = it }
        .onFailure { if (it is CancellationException) throw it; problem.value = CollectionErrors.messageFor(it) }
}
