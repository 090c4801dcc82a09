/*
 * Leaves the gym with the given id, passing no removal reason.
 */
package com.ralnodor.app.feature.gym.screens

import com.ralnodor.app.feature.gym.GymAccount

internal suspend fun leaveGymWithoutReason(gymId: String) {
    GymAccount.leaveGym(gymId, null)
}
