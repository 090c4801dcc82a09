/*
 * Builds a dues-marking callback that fixes the gym id and period state; private top-level scope
 * keeps it from clashing with the same-named function in the package.
 */
package com.ralnodor.app.feature.gym.screens

import androidx.compose.runtime.MutableState
import app.gym.model.GymDuesPeriod
import com.ralnodor.app.feature.gym.model.GymDuesStatus
import app.gym.model.GymRosterEntry

private fun duesMarker(
    gymId: String,
    period: MutableState<GymDuesPeriod>,
): (GymRosterEntry, GymDuesStatus, Int?) -> Unit = { entry, status, cents ->
    mark(gymId, period, entry, status, cents)
}
