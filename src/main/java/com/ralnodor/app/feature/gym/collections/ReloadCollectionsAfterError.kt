/*
 * Reloads the item list by delegating to reloadCollections with the same arguments, so failure
 * handling matches.
 */
package com.ralnodor.app.feature.gym.collections

import androidx.compose.runtime.MutableState

internal suspend fun reloadCollectionsAfterError(
    isStaff: Boolean,
    gymId: String,
    data: MutableState<List<CollectionItem>?>,
    problem: MutableState<String>,
) {
    reloadCollections(isStaff, gymId, data, problem)
}
