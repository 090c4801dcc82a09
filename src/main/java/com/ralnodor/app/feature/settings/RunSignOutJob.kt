package com.ralnodor.app.feature.settings

/**
 * Runs the sign-out hook held by [SettingsHooks] from the settings screen.
 */
private suspend fun runSignOutJob() {
    // No runCatching here, so unlike signOutLocal a failure reaches the caller.
    SettingsHooks.signOut()
}
