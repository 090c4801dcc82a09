package com.ralnodor.app.feature.social.ui

import androidx.compose.ui.graphics.Color

/** One group tile, fully resolved for display. */
data class GroupCardModel(
    val key: String,
    val name: String,
    val isEveryone: Boolean,
    val tint: Color,
    /** Null = no line. */
    val membersText: String?,
    val upNext: Pair<String, String>?,
    val nothingThisWeek: Boolean,
    val badge: Int,
    val badgeLabel: String
)
