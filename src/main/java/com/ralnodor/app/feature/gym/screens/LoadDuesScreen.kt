/*
 * Fills a dues screen in a fixed order: it refreshes gyms if stale, then loads dues for the
 * current period and then the selected year.
 */
package com.ralnodor.app.feature.gym.screens

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.ralnodor.app.feature.gym.GymAccount
import app.gym.model.GymDuesPeriod

internal suspend fun loadDuesScreen(
    gymId: String,
    period: MutableState<GymDuesPeriod>,
    year: MutableIntState,
) {
    GymAccount.refreshGymsIfStale(gymId)
    GymAccount.loadDues(gymId, period.value)
    GymAccount.loadDuesYear(gymId, year.intValue)
}
