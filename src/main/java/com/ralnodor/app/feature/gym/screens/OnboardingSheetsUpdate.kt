package com.ralnodor.app.feature.gym.screens

import com.ralnodor.app.feature.gym.GymAccount
import com.ralnodor.app.feature.gym.model.GymInfo

// Updates name/address/hours of the gym, then collapses the expand.
internal suspend fun updateAndCloseSheet(
    gym: GymInfo,
    name: String,
    address: String,
    hours: String,
    sheets: GymFormState
) {
    val ok = GymAccount.updateGym(gym.id, name, address, hours)
    // Only a successful update clears dateState; on failure it keeps its current value.
    if (ok) sheets.dateState.value = null
}
