/*
 * Draws one of three shapes into a DrawScope, picked by the type given at construction: 0 a dashed
 * circle, 1 a solid ring, anything else a full-width bar. As a (DrawScope) -> Unit it can be
 * passed straight to a draw block, and dp sizes are converted with the scope's density on each
 * call.
 */
package com.ralnodor.app.feature.prs.ui.sessions

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import app.theme.AppColors

class DividerDrawer(
    private val colors: AppColors,
    private val type: Int,
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        when (type) {
            0 -> {
                // The radius is half the smaller side less one pixel, so a 40 by 60 px area gives
                // a radius of 19.
                val radius = drawScope.size.minDimension / 2f - 1f
                drawScope.drawCircle(
                    color = colors.dashedOutline,
                    radius = radius,
                    style = Stroke(
                        width = drawScope.run { 1.5.dp.toPx() },
                        pathEffect = PathEffect.dashPathEffect(
                            floatArrayOf(
                                drawScope.run { 3.dp.toPx() },
                                drawScope.run { 3.dp.toPx() },
                            ),
                        ),
                    ),
                )
            }

            1 -> {
                val strokeWidth = drawScope.run { 2.dp.toPx() }
                // This places the stroke just outside the bounds: with density 1 and a 40 px area,
                // 20 + 2 - 1 gives 21, so the 2 px stroke covers 20 to 22.
                val radius = drawScope.size.minDimension / 2f + drawScope.run { 2.dp.toPx() } - strokeWidth / 2f
                drawScope.drawCircle(
                    color = colors.ringOutline,
                    radius = radius,
                    style = Stroke(width = strokeWidth),
                )
            }

            else -> {
                val lineWidth = drawScope.run { 3.dp.toPx() }
                drawScope.drawRect(
                    color = colors.divider,
                    size = Size(
                        width = drawScope.size.width,
                        height = lineWidth,
                    ),
                )
            }
        }
    }
}
