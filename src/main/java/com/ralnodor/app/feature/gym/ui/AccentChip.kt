/*
 * Draws a short text label as a pill filled with the palette's accent colour.
 */
package com.ralnodor.app.feature.gym.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import theme.EvoType
import theme.LocalWodPalette

/** A small chip filled with the accent colour, for a status that should stand out. */
@Composable
fun AccentChip(text: String, modifier: Modifier = Modifier) {
    val palette = LocalWodPalette.current
    // RoundedCornerShape(50) means 50 percent corners, giving round ends at any size. Clipping
    // before background shapes the fill, and padding after it lets the fill cover the padding.
    Text(
        text,
        modifier.clip(RoundedCornerShape(50)).background(palette.accent).padding(horizontal = 6.dp, vertical = 2.dp),
        color = palette.onAccent,
        style = EvoType.chip,
    )
}
