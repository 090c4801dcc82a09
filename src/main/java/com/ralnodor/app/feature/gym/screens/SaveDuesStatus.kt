/*
 * Saves one member's dues status for the current period, then reloads that period's year;
 * period.value is read again after setDues suspends.
 */
package com.ralnodor.app.feature.gym.screens

import androidx.compose.runtime.MutableState
import com.ralnodor.app.feature.gym.GymAccount
import app.gym.model.GymDuesPeriod
import com.ralnodor.app.feature.gym.model.GymDuesStatus
import app.gym.model.GymRosterEntry

internal suspend fun saveDuesStatus(
    gymId: String,
    entry: GymRosterEntry,
    status: GymDuesStatus,
    cents: Int?,
    period: MutableState<GymDuesPeriod>,
) {
    GymAccount.setDues(gymId, entry.userId, period.value, status, cents)
    GymAccount.loadDuesYear(gymId, period.value.year)
}
