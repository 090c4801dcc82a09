package com.ralnodor.app.feature.social.ui

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

/**
 * Draws a rounded progress bar: the full track, then the filled part.
 * `progress` is read at draw time and clamped to 0..1.
 */
internal class ProgressDrawer(
    private val trackColor: Color,
    private val progress: () -> Float,
    private val fillColor: Color,
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        // Half the height rounds the ends fully, so a bar 8 high gets corner radius 4.
        val radius = CornerRadius(scope.size.height / 2f, scope.size.height / 2f)
        scope.drawRoundRect(trackColor, cornerRadius = radius)
        // Out-of-range values such as 1.4 or -0.2 draw as full or empty rather than past the
        // track.
        val bar = progress().coerceIn(0f, 1f)
        val fillWidth = scope.size.width * bar
        // When progress is 0, only the track is drawn.
        if (fillWidth > 0f) {
            scope.drawRoundRect(fillColor, size = Size(fillWidth, scope.size.height), cornerRadius = radius)
        }
    }
}
