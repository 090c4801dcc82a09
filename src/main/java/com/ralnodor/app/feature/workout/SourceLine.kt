package com.ralnodor.app.feature.workout

import androidx.compose.ui.graphics.vector.ImageVector

/** A line of source text with its icon and kind. */
data class SourceLine(val text: String, val icon: ImageVector, val kind: SourceKind)
