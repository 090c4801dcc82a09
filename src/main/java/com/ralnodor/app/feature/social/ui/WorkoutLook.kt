package com.ralnodor.app.feature.social.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import theme.LocalWeightliftingColors

/**
 * The board's workout card colours from the theme: ink for text and the title, the muted ink for
 * labels, the panel for boxes and the chip colour for chips (as packed colour values).
 */
@Composable
fun rememberWorkoutLook(): TVWorkoutLook {
    val colors = LocalWeightliftingColors.current
    return remember(colors) {
        TVWorkoutLook(
            colors.ink.value.toLong(), colors.ink.value.toLong(), colors.inkMuted.value.toLong(),
            colors.panel.value.toLong(), colors.chip.value.toLong(),
        )
    }
}
