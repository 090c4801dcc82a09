/*
 * Runs reloadCollectionItem when this composable enters composition; a changed gymId cancels the
 * running load and starts a new one.
 */
package com.ralnodor.app.feature.gym.collections

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState

@Composable
internal fun ReloadCollectionItemOnLoad(
    gymId: String,
    data: MutableState<GymCollections?>,
    problem: MutableState<String>,
) {
    LaunchedEffect(gymId) { reloadCollectionItem(gymId, data, problem) }
}
