package com.ralnodor.app.feature.workout

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Bottom padding, in dp, that keeps the active-session overlay clear of a tab's own controls. */
class OverlayPadding(private val value: Int) {
    val dp: Dp get() = value.dp
}
