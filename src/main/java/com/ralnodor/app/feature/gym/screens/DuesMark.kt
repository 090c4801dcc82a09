package com.ralnodor.app.feature.gym.screens

import androidx.compose.runtime.MutableState
import app.gym.model.GymDuesPeriod
import app.gym.model.GymRosterEntry
import com.ralnodor.app.AppContainer
import com.ralnodor.app.feature.gym.model.GymDuesStatus
import kotlinx.coroutines.launch

/**
 * Marks [entry]'s dues at [gymId] for the period [period] holds ([saveDuesStatus]), then reloads
 * that period's year totals.
 */
internal fun mark(
    gymId: String,
    period: MutableState<GymDuesPeriod>,
    entry: GymRosterEntry,
    status: GymDuesStatus,
    cents: Int?,
) {
    AppContainer.mainScope.launch { saveDuesStatus(gymId, entry, status, cents, period) }
}
