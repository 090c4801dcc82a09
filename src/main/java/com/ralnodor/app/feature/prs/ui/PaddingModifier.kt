/*
 * These modifiers give a screen section a rounded surface from the current color scheme plus inner
 * padding. They use composed so the color scheme local is read where each modifier is applied.
 */
package com.ralnodor.app.feature.prs.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.ActionMenuDefaults
import app.theme.ColorSchemes

fun Modifier.paddingScreenBorder(padding: Dp): Modifier = composed {
    val colors = ColorSchemes.localColorScheme.current
    val shape = ActionMenuDefaults.shape
    // Clipping comes first so the surface fill follows the shape. Padding comes last so content
    // stays inside the 1dp outline.
    fillMaxWidth().clip(shape)
        .background(color = colors.surface)
        .border(width = 1.dp, color = colors.outline, shape = shape)
        .padding(padding)
}

fun Modifier.paddingScreenBackground(padding: Dp): Modifier = composed {
    val colors = ColorSchemes.localColorScheme.current
    // Unlike the bordered variant, this keeps the caller's width and draws no outline.
    clip(ActionMenuDefaults.shape)
        .background(color = colors.surface)
        .padding(padding)
}
