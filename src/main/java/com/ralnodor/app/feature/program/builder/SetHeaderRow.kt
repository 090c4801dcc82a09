/*
 * Draws the caption row of a set table: fixed-width SET and REPS cells, an optional middle
 * caption, and a MAX REPS cell pushed to the right end by a weighted spacer.
 */
package com.ralnodor.app.feature.program.builder

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

@Composable
fun RowScope.SetHeaderRow(
    color: Color,
    textStyle: TextStyle,
    showMiddle: Boolean,
    middleLabel: String
) {
    Text("SET", modifier = Modifier.width(sizeSmall.dp),
        style = textStyle, color = color)
    Spacer(modifier = Modifier.width(10.dp))
    Text("REPS", modifier = Modifier.width(sizeMedium.dp),
        textAlign = TextAlign.Center, style = textStyle, color = color)
    // When showMiddle is false, both the middle caption and its 10 dp gap are left out, and the
    // weighted spacer takes up that width.
    if (showMiddle) {
        Spacer(modifier = Modifier.width(10.dp))
        // maxLines = 2 lets a long middleLabel wrap within its fixed width instead of widening the
        // column.
        Text(middleLabel, modifier = Modifier.width(sizeLarge.dp),
            textAlign = TextAlign.Center, maxLines = 2, style = textStyle, color = color)
    }
    Spacer(modifier = Modifier.weight(1f))
    Text("MAX REPS", modifier = Modifier.width(sizeXSmall.dp),
        textAlign = TextAlign.Center, maxLines = 2, style = textStyle, color = color)
}
