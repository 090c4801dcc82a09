package com.ralnodor.app.feature.gym.email

import androidx.compose.runtime.MutableState

/**
 * Reads the member's emails switch for [gymId] into [email]. A failed read leaves null, so the
 * switch stays hidden.
 */
internal suspend fun loadGymEmailSwitch(gymId: String, email: MutableState<Boolean?>) {
    email.value = MemberEmailServer.mine(gymId)
}
