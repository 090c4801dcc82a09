package com.ralnodor.app.feature.tools.timer

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ralnodor.app.ui.components.pressable

/** The mini timer's frosted backing: a dark translucent rounded plate with a light rim. */
class GlassSurface {
    fun paint(scope: DrawScope) {
        val radius = CornerRadius(16.dp.value * scope.density)
        scope.drawRoundRect(Color.Black.copy(alpha = 0.72f), cornerRadius = radius)
        scope.drawRoundRect(Color.White.copy(alpha = 0.14f), cornerRadius = radius, style = Stroke(scope.density))
    }
}

@Composable
fun rememberGlassSurface(): GlassSurface = remember { GlassSurface() }

/** A clock-print label of the mini timer. */
@Composable
fun MiniTimerText(text: String, color: Color, modifier: Modifier) {
    Text(
        text,
        modifier,
        color = color,
        maxLines = 1,
        style = TextStyle(fontFamily = FontFamily.Monospace, fontWeight = FontWeight.Bold, fontSize = 20.sp),
    )
}

/** A small button on the [glass] backing, read out as [contentDescription]. */
@Composable
fun GlassButton(
    glass: GlassSurface,
    text: String,
    contentColor: Color,
    containerColor: Color,
    contentDescription: String,
    onClick: () -> Unit,
) {
    Text(
        text,
        Modifier
            .drawBehind { glass.paint(this) }
            .clip(RoundedCornerShape(10.dp))
            .background(containerColor.copy(alpha = 0.4f))
            .pressable(onClick = onClick)
            .padding(horizontal = 12.dp, vertical = 8.dp)
            .semantics { this.contentDescription = contentDescription },
        color = contentColor,
        style = TextStyle(fontFamily = FontFamily.Monospace, fontWeight = FontWeight.Bold, fontSize = 18.sp),
    )
}
