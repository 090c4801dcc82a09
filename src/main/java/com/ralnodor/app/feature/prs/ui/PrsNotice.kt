package com.ralnodor.app.feature.prs.ui

import androidx.compose.ui.graphics.vector.ImageVector

// -- toast/notice models -----------------------------------------------

/** A transient confirmation toast. */
internal data class PRsToast(
    val id: String,
    val text: String,
    val isPersonalBest: Boolean,
)

/** A persistent inline notice block. [accent] selects the accent tint. */
internal data class PRsNotice(
    val id: String,
    val icon: ImageVector,
    val text: String,
    val accent: Boolean,
)
