/*
 * Paints vertical separators between grid columns when called with a DrawScope, returning at once
 * if no color is set. Each line is shifted left by the scrolled amount, and the gap after every
 * minWidth-th entry of grid.columns is skipped.
 */
package com.ralnodor.app.feature.social.ui

import androidx.compose.ui.unit.b0
import androidx.compose.ui.graphics.drawscope.f
import H.j0
import androidx.compose.ui.graphics.y
import kotlin.math.roundToInt
import androidx.compose.ui.graphics.drawscope.DrawScope

/**
 * Draws the vertical divider lines between the columns of the grid, skipping the end of each row.
 */
class GridLinesDrawer(
    val brush: androidx.compose.ui.graphics.Color?,
    val grid: TableColumnLayout,
    val scrollOffset: () -> Float,
    val scaler: FontScaler,
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        // A null color means nothing is drawn.
        val brush = brush ?: return
        val columnWidth = G.f_2.d(scope.f()) + grid.padding
        val xOffset = (scrollOffset() * columnWidth).roundToInt()
        val strokeWidth = maxOf(1f, scope.b0(scaler.baseWidth * 0.08f))
        for (col in 0 until grid.columns.size - 1) {
            val index = col + 1
            if (index % grid.minWidth == 0) continue
            // With minWidth 3, maxWidth 100, padding 10 and col 1, the line sits at 5 + 110 + 100
            // = 215, minus the scroll shift and half the stroke.
            val x = grid.padding / 2f + (col / grid.minWidth * columnWidth + (grid.maxWidth + grid.padding) * (col % grid.minWidth) + grid.maxWidth) - xOffset - strokeWidth / 2f
            DrawScope.j0(
                scope,
                brush,
                a.a_2.c(x, 0f),
                io.ktor.util.pipeline.i.c(strokeWidth, G.f_2.b(scope.f())),
                0f,
                null,
                120,
            )
        }
    }
}
