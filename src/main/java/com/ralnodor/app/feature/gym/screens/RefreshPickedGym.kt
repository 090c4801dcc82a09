/*
 * Applies a picked gym to the send target, then refreshes that gym if stale.
 */
package com.ralnodor.app.feature.gym.screens

import androidx.compose.runtime.MutableState
import com.ralnodor.app.feature.gym.GymAccount
import com.ralnodor.app.nav.SendTarget

private suspend fun refreshPickedGym(pickerGym: String?, target: MutableState<SendTarget>) {
    val g = pickerGym ?: return
    // An existing gymId is kept.
    if (target.value.gymId == null) target.value = target.value.copy(gymId = g)
    GymAccount.refreshGymsIfStale(g)
}
