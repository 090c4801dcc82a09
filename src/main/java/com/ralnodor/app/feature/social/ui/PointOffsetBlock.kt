/*
 * Only the Rect's left and top affect the result. The density argument, the Rect's right and
 * bottom, and the mode value play no part.
 */
package com.ralnodor.app.feature.social.ui

import kotlin.math.roundToInt
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.unit.Density

/**
 * 把 offset 的两个坐标四舍五入为整数偏移；两种 mode 结果相同。
 */
class PointOffsetBlock(
    private val offset: Rect,
    private val mode: Int,
) : (Density) -> androidx.compose.ui.unit.IntOffset {
    override fun invoke(density: Density): androidx.compose.ui.unit.IntOffset {
        return when (mode) {
            0 -> {
                // roundToInt rounds halves toward positive infinity, so left 12.5 and top -3.5
                // give 13 and -3.
                val offsetX = offset.left.roundToInt()
                val offsetY = offset.top.roundToInt()
                Y.h(io.ktor.util.pipeline.i.b(offsetX, offsetY))
            }
            else -> {
                val offsetX = offset.left.roundToInt()
                val offsetY = offset.top.roundToInt()
                Y.h(io.ktor.util.pipeline.i.b(offsetX, offsetY))
            }
        }

    }
}
