package com.ralnodor.app.feature.social.ui

/** Display state for the space settings sheet. */
data class SpaceSettingsModel(
    val title: String,
    val isEveryone: Boolean,
    val everyoneOn: Boolean?,
    val everyoneJoined: Int?,
    val inSpace: Boolean,
    /** Whether you receive this space's notifications. */
    val notificationsOn: Boolean,
    val canLeave: Boolean,
    val problem: String,
    val busy: Boolean,
)
