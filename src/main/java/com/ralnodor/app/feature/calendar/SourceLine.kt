package com.ralnodor.app.feature.calendar

import androidx.compose.ui.graphics.vector.ImageVector

/**
 * One line of text shown together with an icon.
 */
data class SourceLine(val text: String, val icon: ImageVector)
