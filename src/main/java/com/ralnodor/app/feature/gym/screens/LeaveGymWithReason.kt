/*
 * Leaves the gym with the given id, recording the supplied removal reason.
 */
package com.ralnodor.app.feature.gym.screens

import com.ralnodor.app.feature.gym.GymAccount
import com.ralnodor.app.feature.gym.model.GymRemovalReason

internal suspend fun leaveGymWithReason(gymId: String, reason: GymRemovalReason) {
    GymAccount.leaveGym(gymId, reason)
}
