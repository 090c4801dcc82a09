/*
 * Renders text on one line and shrinks it to fit. It measures the text's natural width once per
 * text and style, then scales the style down to the width the layout allows.
 */
package com.ralnodor.app.feature.program.ui

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit

/** Single-line text that scales its font size and letter spacing down (floored at [minScale]) so it fits the available width. */
@Composable
fun AutoSizeText(
    text: String,
    style: TextStyle,
    minScale: Float,
    color: Color,
) {
    val measurer = rememberTextMeasurer()
    BoxWithConstraints {
        val availablePx = constraints.maxWidth
        val measuredPx = remember(text, style) { measurer.measure(text, style = style, maxLines = 1).size.width }
        // Scales only when the text overflows. For example, 200 px of text in 150 px gives 0.75,
        // but with a minScale of 0.8 the scale stays at 0.8 and the overflow is clipped.
        val refit = if (measuredPx > availablePx && measuredPx > 0) (availablePx.toFloat() / measuredPx).coerceAtLeast(minScale) else 1f
        val fitted = style.copy(
            fontSize = style.fontSize * refit,
            letterSpacing = if (style.letterSpacing == TextUnit.Unspecified) style.letterSpacing else style.letterSpacing * refit,
        )
        // Clip rather than ellipsize, since minScale can leave the text wider than the box.
        Text(text, color = color, overflow = TextOverflow.Clip, softWrap = false, maxLines = 1, style = fitted)
    }
}
