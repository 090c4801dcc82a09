/*
 * Deletes the membership's gym through the shared gym account, passing along the typed
 * confirmation text.
 */
package com.ralnodor.app.feature.gym.screens

import androidx.compose.runtime.MutableState
import com.ralnodor.app.feature.gym.GymAccount
import app.gym.model.GymMembership

suspend fun deleteGymFromHome(
    membership: GymMembership,
    typed: String,
    deletingGym: MutableState<GymMembership?>,
) {
    // deletingGym keeps its value whenever deleteGym returns false.
    if (GymAccount.instance.deleteGym(membership.gym.id, typed)) deletingGym.value = null
}
