/*
 * Loads the dues year for a gym by forwarding the gym id and year to GymAccount.
 */
package com.ralnodor.app.feature.gym.screens

import com.ralnodor.app.feature.gym.GymAccount

private suspend fun changeDuesYear(
    gymId: String,
    newYear: Int,
) {
    GymAccount.loadDuesYear(gymId, newYear)
}
