/*
 * Reloads the gym's collections data by delegating to reloadCollectionItem, so its failure rules
 * apply unchanged.
 */
package com.ralnodor.app.feature.gym.collections

import androidx.compose.runtime.MutableState

internal suspend fun reloadCollectionItemAfterError(
    gymId: String,
    data: MutableState<GymCollections?>,
    problem: MutableState<String>,
) {
    reloadCollectionItem(gymId, data, problem)
}
