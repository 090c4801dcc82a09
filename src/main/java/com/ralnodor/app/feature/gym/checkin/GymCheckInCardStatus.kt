package com.ralnodor.app.feature.gym.checkin

import androidx.compose.runtime.MutableState
import com.ralnodor.app.feature.gym.GymAccount

// Load this member's check-in status for the gym; on failure the current status stays.
internal suspend fun loadGymStatus(gymId: String, status: MutableState<CheckInStatus?>) {
    // Any exception, including one from GymAccount.instance, leaves the current status unchanged.
    runCatching { GymAccount.instance; CheckInServer.status(gymId) }.getOrNull()?.let { status.value = it }
}
