/*
 * Loads the dues year of the target period, using only its year.
 */
package com.ralnodor.app.feature.gym.screens

import com.ralnodor.app.feature.gym.GymAccount
import app.gym.model.GymDuesPeriod

internal suspend fun switchDuesYear(
    gymId: String,
    to: GymDuesPeriod,
) {
    GymAccount.loadDuesYear(gymId, to.year)
}
