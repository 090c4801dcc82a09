/*
 * Fetches the gym's collections count into the given state; if the call fails, the state keeps its
 * previous value.
 */
package com.ralnodor.app.feature.gym.collections

import androidx.compose.runtime.MutableState

import com.ralnodor.app.feature.gym.GymAccount

internal suspend fun loadCollectionsCount(gymId: String, count: MutableState<Int>) {

    GymAccount.instance

        runCatching { CollectionsRpc.countCollections(gymId) }.getOrNull()?.let { count.value = it }

}
