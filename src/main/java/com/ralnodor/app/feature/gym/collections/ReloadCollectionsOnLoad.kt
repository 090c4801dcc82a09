/*
 * Runs reloadCollections on entering composition and again whenever isStaff or gymId changes; each
 * change cancels the load already running.
 */
package com.ralnodor.app.feature.gym.collections

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState

@Composable
internal fun ReloadCollectionsOnLoad(
    isStaff: Boolean,
    gymId: String,
    data: MutableState<List<CollectionItem>?>,
    problem: MutableState<String>,
) {
    LaunchedEffect(isStaff, gymId) { reloadCollections(isStaff, gymId, data, problem) }
}
