/*
 * Runs the update-notice check without forcing it, passing fakeLatest as the latest version.
 */
package com.ralnodor.app

import android.content.SharedPreferences
import com.ralnodor.app.backend.AppUpdateNotice

internal suspend fun runAppUpdateBarCheck(
    prefs: SharedPreferences,
    version: String,
    fakeLatest: String,
) {
    AppUpdateNotice.check(prefs, version, force = false, latest = fakeLatest)
}
