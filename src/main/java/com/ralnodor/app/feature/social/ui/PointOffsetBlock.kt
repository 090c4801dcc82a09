package com.ralnodor.app.feature.social.ui

import G.a_4
import G.b
import kotlin.math.roundToInt

/**
 * 把 offset 的两个坐标四舍五入为整数偏移；两种 mode 结果相同。
 */
class PointOffsetBlock(
    private val offset: G.d_2,
    private val mode: Int,
) : (Y.b_2) -> androidx.compose.ui.unit.IntOffset {
    override fun invoke(density: Y.b_2): androidx.compose.ui.unit.IntOffset {
        return when (mode) {
            0 -> {
                // roundToInt rounds halves upward and throws on NaN: 2.5 gives 3, -2.5 gives -2.
                val offsetX = offset.a_4.roundToInt()
                val offsetY = offset.b.roundToInt()
                Y.h(io.ktor.util.pipeline.i.b(offsetX, offsetY))
            }
            else -> {
                val offsetX = offset.a_4.roundToInt()
                val offsetY = offset.b.roundToInt()
                Y.h(io.ktor.util.pipeline.i.b(offsetX, offsetY))
            }
        }

    }
}
