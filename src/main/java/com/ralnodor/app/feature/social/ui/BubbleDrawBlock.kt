/*
 * Builds a closed rounded-rectangle path sized to the draw scope and hands it with the stored
 * color to DrawScope.h0. The path is rebuilt on every invoke, so no shape data survives between
 * draws. Its outline runs clockwise from the top edge: top-right corner, right edge, then either a
 * plain bottom-right corner or the tail, and finally the bottom edge, bottom-left and top-left
 * corners.
 */
package com.ralnodor.app.feature.social.ui

import Y.b0
import H.h0
import androidx.compose.ui.graphics.drawscope.f
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Density

/**
 * 绘制圆角气泡背景；hasTail 为 true 时在右下角画出尾巴。
 * 所有横坐标都经 pickOffset 按 mirrored 换算。
 */
class BubbleDrawBlock(
    private val density: Density,
    private val mirrored: Boolean,
    private val hasTail: Boolean,
    private val color: Long,
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        val size = scope.f()
        val radius = density.b0(18f)
        val onePx = density.b0(1f)
        val width = G.f_2.d(size)
        val height = G.f_2.b(size)
        // Caps the corner size at half the shorter side so two corners never overlap: with height
        // 20, width 200 and a radius value above 10, r becomes 10 and the left edge line from
        // height - r to r has zero length.
        val r = minOf(radius, minOf(height / 2f, width / 2f))
        val path = androidx.compose.ui.graphics.Path().apply {
            moveTo(pickOffset(width, r, mirrored), 0.0f)
            lineTo(pickOffset(width, (width - r), mirrored), 0.0f)
            quadraticTo(
                pickOffset(width, width, mirrored), 0.0f,
                pickOffset(width, width, mirrored), r
            )
            if (hasTail) {
                // Before pickOffset, the tail's x values reach width + 7 * onePx, past the right
                // edge, and one control point sits at height + 0.5 * onePx, below the bottom, so
                // the tail is drawn partly outside the scope's size.
                lineTo(pickOffset(width, width, mirrored), height - 14 * onePx)
                cubicTo(
                    pickOffset(width, width, mirrored), height - 4 * onePx,
                    pickOffset(width, width + 3 * onePx, mirrored), height,
                    pickOffset(width, width + 7 * onePx, mirrored), height
                )
                cubicTo(
                    pickOffset(width, width + 2 * onePx, mirrored), height + 0.5f * onePx,
                    pickOffset(width, width - 2 * onePx, mirrored), height - 2 * onePx,
                    pickOffset(width, width - 5 * onePx, mirrored), height - 4 * onePx
                )
                // The tail ends on the bottom edge at width - 18 * onePx, and the shared lineTo
                // below continues the bottom edge from there.
                cubicTo(
                    pickOffset(width, width - 8 * onePx, mirrored), height - 1 * onePx,
                    pickOffset(width, width - 12 * onePx, mirrored), height,
                    pickOffset(width, width - 18 * onePx, mirrored), height
                )
            } else {
                lineTo(pickOffset(width, width, mirrored), height - r)
                quadraticTo(
                    pickOffset(width, width, mirrored), height,
                    pickOffset(width, (width - r), mirrored), height
                )
            }
            // Both branches end on the bottom edge, so this line closes the bottom side in either
            // case.
            lineTo(pickOffset(width, r, mirrored), height)
            quadraticTo(
                pickOffset(width, 0.0f, mirrored), height,
                pickOffset(width, 0.0f, mirrored), height - r
            )
            lineTo(pickOffset(width, 0.0f, mirrored), r)
            quadraticTo(
                pickOffset(width, 0.0f, mirrored), 0.0f,
                pickOffset(width, r, mirrored), 0.0f
            )
            close()
        }
        DrawScope.h0(scope, path, color, 0.0f, null, 60)
    }
}
