package com.ralnodor.app.feature.calendar

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * One swipe action: its title, icon, background color and click handler.
 */
data class SwipeAction(
    val title: String,
    val icon: ImageVector,
    val background: Color,
    val onClick: () -> Unit,
)
