package com.ralnodor.app.feature.social.ui

/**
 * The switches of the social settings sections: chat and challenges for everyone, notifications,
 * and whether a change is still being saved.
 */
internal data class SocialSettingsState(
    val communityEnabled: Boolean,
    val notificationsEnabled: Boolean,
    val busy: Boolean,
)
