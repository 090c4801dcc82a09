package com.ralnodor.app.feature.prs.ui

/**
 * Session/roster flags for the log form (`notDeployed`, `isOffline`, athlete picker, join banner name, delete eligibility, save eligibility).
 */
data class LogFormEnv(
    val notDeployed: Boolean,
    val isOffline: Boolean,
    val canChooseAthlete: Boolean,
    val joiningSessionName: String?,
    val canDelete: Boolean,
    val canSave: Boolean,
)
