package com.ralnodor.app.feature.gym

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

/** A gym screen entering composition reloads the memberships when they are out of date. */
@Composable
internal fun GymRefreshEffect() {
    LaunchedEffect(Unit) { GymAccount.refreshGymsIfStale(null) }
}
