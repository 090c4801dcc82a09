/*
 * Reloads a dues screen: it loads the roster, then dues for the current period, then the selected
 * year, with each call finishing before the next starts.
 */
package com.ralnodor.app.feature.gym.screens

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.ralnodor.app.feature.gym.GymAccount
import app.gym.model.GymDuesPeriod

internal suspend fun reloadDuesScreen(
    gymId: String,
    period: MutableState<GymDuesPeriod>,
    year: MutableIntState,
) {
    GymAccount.loadRoster(gymId)
    GymAccount.loadDues(gymId, period.value)
    GymAccount.loadDuesYear(gymId, year.intValue)
}
