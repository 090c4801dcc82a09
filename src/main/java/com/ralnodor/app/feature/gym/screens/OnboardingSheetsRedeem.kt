package com.ralnodor.app.feature.gym.screens

import com.ralnodor.app.feature.gym.GymAccount

// Redeems the host code, then closes the sheet on success.
internal suspend fun redeemAndCloseSheet(code: String, sheets: GymFormState) {
    val ok = GymAccount.redeemHostCode(code)
    // A failed redeem leaves flagState unchanged, so the sheet stays open.
    if (ok) sheets.flagState.value = false
}
