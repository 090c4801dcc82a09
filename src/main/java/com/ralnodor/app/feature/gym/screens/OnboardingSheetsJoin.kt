package com.ralnodor.app.feature.gym.screens

import com.ralnodor.app.feature.gym.GymAccount
import com.ralnodor.app.feature.gym.model.LeaderboardChoice

// Joins by gym code with the chosen leaderboard + scores toggle, then closes the sheet.
internal suspend fun joinAndCloseSheet(
    code: String,
    board: LeaderboardChoice,
    scores: Boolean,
    sheets: GymFormState
) {
    val ok = GymAccount.joinGym(code, board, scores)
    // Only a successful join clears nameState, so a failed join leaves it unchanged.
    if (ok) sheets.nameState.value = false
}
