package com.ralnodor.app.feature.gym.measurements

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

/**
 * Whether the viewer may open [userId]'s measurements at [gymId]: false until the check
 * ([checkMeasurementsReachable]) finds the viewer [allowed] and the measurements loading.
 */
@Composable
fun rememberMeasurementsAccess(gymId: String, userId: String?, allowed: Boolean): Boolean {
    val reachable = remember(gymId, userId) { mutableStateOf(false) }
    LaunchedEffect(gymId, userId, allowed) {
        checkMeasurementsReachable(allowed, gymId, userId, reachable)
    }
    return reachable.value
}
