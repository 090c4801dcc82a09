package com.ralnodor.app.feature.social.data

// =========================================================
// Privacy preferences
// =========================================================

data class MyPrivacy(
    val choice: LeaderboardApi.Choice = LeaderboardApi.Choice.Gym,
    val shareScores: Boolean = true,
    val hiddenMetrics: Set<String> = emptySet(),
)
