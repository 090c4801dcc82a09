/*
 * Draws a full-width rounded card from the palette's card and line colours.
 */
package com.ralnodor.app.feature.gym.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import theme.LocalWodPalette

/** A full-width card on the gym screens: the surface colour, a thin outline, its content stacked. */
@Composable
fun GymCard(modifier: Modifier = Modifier, content: @Composable ColumnScope.() -> Unit) {
    val palette = LocalWodPalette.current
    // The same 16dp shape goes to clip and border, so the outline follows the clipped corners.
    val shape = RoundedCornerShape(16.dp)
    // The caller's modifier comes first, so its changes apply outside the card. The padding comes
    // last, insetting the content 16dp inside the border, and children are spaced 6dp apart.
    Column(
        modifier.fillMaxWidth().clip(shape).background(palette.card).border(1.dp, palette.line, shape).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp),
        content = content,
    )
}
