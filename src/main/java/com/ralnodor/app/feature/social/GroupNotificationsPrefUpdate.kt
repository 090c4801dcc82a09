package com.ralnodor.app.feature.social

import androidx.compose.runtime.MutableState
import com.ralnodor.app.feature.social.data.LiveSocialBackend
import com.ralnodor.app.feature.social.data.NotificationPrefs
import com.ralnodor.app.feature.social.data.SocialText

/**
 * Persists one notification toggle. A failure reverts the toggles to
 * [before] and shows the error.
 */
internal suspend fun updateNotificationPref(
    column: String,
    on: Boolean,
    before: NotificationPrefs,
    prefs: MutableState<NotificationPrefs>,
    problem: MutableState<String?>,
) {
    try {
        // On success prefs and problem are left untouched, so an earlier error message stays.
        LiveSocialBackend.setNotificationPref(column, on)
    } catch (e: Throwable) {
        // The whole snapshot is restored, so any other toggle changed since [before] reverts too.
        prefs.value = before
        problem.value = SocialText.errorMessage(e)
    }
}
