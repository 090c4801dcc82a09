package com.ralnodor.app.feature.social

import androidx.compose.runtime.MutableState
import com.ralnodor.app.feature.social.data.LiveSocialBackend
import com.ralnodor.app.feature.social.data.NotificationPrefs

/**
 * Loads the viewer's notification toggles into [prefs], or the default
 * [NotificationPrefs] when the call fails.
 */
internal suspend fun loadNotificationPrefs(prefs: MutableState<NotificationPrefs>) {
    // runCatching catches every Throwable, so a failed call shows the default toggles instead of
    // an error.
    prefs.value = runCatching { LiveSocialBackend.prefs() }
        .getOrElse { NotificationPrefs() }
}
