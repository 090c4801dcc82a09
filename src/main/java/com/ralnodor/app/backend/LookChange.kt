package com.ralnodor.app.backend

/**
 * A change to a gym's look: its app name, icon and colour.
 */
data class LookChange(
    val gymId: String,
    val appName: String,
    /** True when the icon's colour changed. */
    val colorChanged: Boolean,
    val icon: String?,
    val seen: String,
)
