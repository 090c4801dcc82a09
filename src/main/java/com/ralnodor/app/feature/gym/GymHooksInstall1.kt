package com.ralnodor.app.feature.gym

// Suspend hook body plugged in by GymHooks.install.
internal suspend fun GymAccount.refreshEverything() = refreshMine()
