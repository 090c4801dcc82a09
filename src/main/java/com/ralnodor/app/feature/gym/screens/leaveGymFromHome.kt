/*
 * Leaves the membership's gym through the shared gym account, giving the chosen removal reason.
 */
package com.ralnodor.app.feature.gym.screens

import com.ralnodor.app.feature.gym.GymAccount
import com.ralnodor.app.feature.gym.model.GymRemovalReason
import app.gym.model.GymMembership

suspend fun leaveGymFromHome(membership: GymMembership, reason: GymRemovalReason) {
    GymAccount.instance.leaveGym(membership.gym.id, reason)
}
