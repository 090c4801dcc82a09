package com.ralnodor.app.feature.prs.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalView

/** Haptic feedback on the view this composition is drawn in. */
@Composable
fun rememberHaptics(): HapticHelper {
    val view = LocalView.current
    return remember(view) { HapticHelper(view) }
}
