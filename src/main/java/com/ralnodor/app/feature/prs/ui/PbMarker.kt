package com.ralnodor.app.feature.prs.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.unit.dp

/** The key of the chart's PB line in its caption: a short dashed stroke in [color]. */
@Composable
fun PbMarker(color: Color, modifier: Modifier = Modifier) {
    Canvas(modifier.size(width = 14.dp, height = 2.dp)) {
        drawLine(
            color,
            Offset(0f, size.height / 2f),
            Offset(size.width, size.height / 2f),
            strokeWidth = size.height,
            pathEffect = PathEffect.dashPathEffect(floatArrayOf(4.dp.toPx(), 2.dp.toPx())),
        )
    }
}
