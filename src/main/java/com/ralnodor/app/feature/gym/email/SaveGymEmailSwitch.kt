package com.ralnodor.app.feature.gym.email

import androidx.compose.runtime.MutableState
import kotlin.coroutines.cancellation.CancellationException

/**
 * Saves the member's emails switch for [gymId]: the switch ends on the value the server reports,
 * goes back to the old value when the save fails, and takes touches again either way.
 */
internal suspend fun saveGymEmailSwitch(
    gymId: String,
    on: Boolean,
    checked: MutableState<Boolean>,
    saving: MutableState<Boolean>,
) {
    try {
        checked.value = MemberEmailServer.setMine(gymId, on)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        checked.value = !on
    } finally {
        saving.value = false
    }
}
