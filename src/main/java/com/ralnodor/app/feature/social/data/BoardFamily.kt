package com.ralnodor.app.feature.social.data

/** A board family and its tabs. */
data class BoardFamily(
    val id: String,
    val name: String,
    val category: String,
    val tabs: List<BoardTab>,
) {
    /** Biggest tab's athlete count, or 0 without tabs. */
    val maxTabCount: Int get() = tabs.maxOfOrNull { it.athletes } ?: 0
}
