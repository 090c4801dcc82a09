package com.ralnodor.app.feature.gym.screens

import androidx.compose.runtime.MutableState
import com.ralnodor.app.feature.gym.GymAccount

/**
 * cents is passed unchanged to updateFees, so each fee is in cents.
 */
internal suspend fun saveFees(
    gymId: String,
    cents: List<Int>,
    editingFee: MutableState<Boolean>,
) {
    // Leave the fee editor only when the update succeeded
    if (GymAccount.updateFees(gymId, cents)) {
        editingFee.value = false
    }
}
