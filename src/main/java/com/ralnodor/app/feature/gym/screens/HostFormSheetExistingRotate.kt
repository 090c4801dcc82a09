package com.ralnodor.app.feature.gym.screens

import com.ralnodor.app.feature.gym.GymAccount
import com.ralnodor.app.feature.gym.model.GymInfo

// Rotates the code of the existing gym.
internal suspend fun rotateExistingGymCode(existing: GymInfo) {
    // Nothing local is updated here after the rotation.
    GymAccount.rotateJoinCode(existing.id)
}
