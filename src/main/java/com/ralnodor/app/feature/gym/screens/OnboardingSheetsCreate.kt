package com.ralnodor.app.feature.gym.screens

import com.ralnodor.app.feature.gym.GymAccount

// Creates the gym, then closes the sheet if a result came back.
internal suspend fun createAndCloseSheet(
    name: String,
    address: String,
    hours: String,
    dues: Boolean,
    withoutTrial: Boolean,
    sheets: GymFormState
) {
    val created = GymAccount.createGym(name, address, hours, dues, withoutTrial)
    // A null result counts as failure and leaves the sheet flag unchanged.
    if (created != null) sheets.setFlag(false)
}
