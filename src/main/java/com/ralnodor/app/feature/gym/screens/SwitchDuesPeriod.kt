/*
 * Loads dues for the target period without writing it into any period state.
 */
package com.ralnodor.app.feature.gym.screens

import com.ralnodor.app.feature.gym.GymAccount
import app.gym.model.GymDuesPeriod

internal suspend fun switchDuesPeriod(
    gymId: String,
    to: GymDuesPeriod,
) {
    GymAccount.loadDues(gymId, to)
}
