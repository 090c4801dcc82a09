/*
 * Picks how to show a composable content block from a fixed variant number. Variant 0 wraps the
 * content in a full-width column with rounded top corners, variant 1 shows it unchanged, and any
 * other variant hands it to ContentWithWindowStyle along with the Boolean argument.
 */
package com.ralnodor.app.feature.gym.reports

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import com.ralnodor.app.feature.tools.ToolScreenHost as ContentWithWindowStyle
import app.theme.ColorSchemes

class ItemContentLambda(
    private val variant: Int,
    private val content: @Composable () -> Unit,
) {
    // Variants 0 and 1 receive the scope of a list item, any other variant receives a Boolean.
    @Composable
    operator fun invoke(p1: Any?) {
        // p1 is only read by the else branch, so variants 0 and 1 ignore it.
        when (variant) {
            0 -> {
                // The clip comes before the background, so the background is cut to the 24dp top
                // corners.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp))
                        .background(ColorSchemes.ext.current.bg, RectangleShape),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) { content() }
            }
            1 -> {
                // The content is drawn with no wrapper or modifier.
                content()
            }
            else -> ContentWithWindowStyle(p1 as Boolean, content)
        }
    }
}
