package com.ralnodor.app.backend

/**
 * A gym branding change waiting on the user's choice: [colorChanged] marks a new color, [icon] is
 * the new launcher icon when it changed (null = unchanged) and [seen] the "COLOR|icon" look that
 * answering records as seen.
 */
data class GymAction(
    val gymId: String,
    val appName: String,
    val icon: String?,
    val seen: String,
    val colorChanged: Boolean,
)
