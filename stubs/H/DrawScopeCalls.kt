// Stands for androidx.compose.ui.graphics.drawscope.DrawScope's draw calls with default arguments
// (its $default statics) under the minified names decompiled code calls on DrawScope: each takes the
// scope first, then the arguments in the real order as R8 kept them, and the defaults mask (one bit
// per parameter of the real function; a set bit takes that parameter's default). Colours, offsets,
// sizes and corner radii come in their packed long forms.
//   h0 = drawPath(path, color, alpha, style, colorFilter, blendMode)
//   A0 = drawRoundRect(color, topLeft, size, cornerRadius, style, alpha, colorFilter, blendMode)
//   F  = drawRoundRect(brush, topLeft, size, cornerRadius, alpha, style, colorFilter, blendMode)
//   v0 = drawRect(brush, topLeft, size, alpha, style, colorFilter, blendMode), blendMode as its raw value
//   j0 = drawRect(color, topLeft, size, alpha, style, colorFilter, blendMode)
@file:JvmName("MinifiedDrawScopeCallsKt")
package H

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.unit.minifiedColor

private fun high(packed: Long): Float = Float.fromBits((packed ushr 32).toInt())
private fun low(packed: Long): Float = Float.fromBits((packed and 0xFFFFFFFFL).toInt())
private fun Int.d(bit: Int) = this and (1 shl bit) != 0

/** The offset from the top-left to draw at when none is given: the origin. */
private fun offsetOf(packed: Long, defaulted: Boolean): Offset =
    if (defaulted) Offset.Zero else Offset(high(packed), low(packed))

/** The size of the area left from [topLeft] to the scope's bottom-right corner, as DrawScope does. */
private fun DrawScope.sizeOf(packed: Long, defaulted: Boolean, topLeft: Offset): Size =
    if (defaulted) Size(size.width - topLeft.x, size.height - topLeft.y) else Size(high(packed), low(packed))

private fun cornerOf(packed: Long, defaulted: Boolean): CornerRadius =
    if (defaulted) CornerRadius.Zero else CornerRadius(high(packed), low(packed))

private fun blendModeOf(value: Int): BlendMode =
    listOf(
        BlendMode.Clear, BlendMode.Src, BlendMode.Dst, BlendMode.SrcOver, BlendMode.DstOver, BlendMode.SrcIn,
        BlendMode.DstIn, BlendMode.SrcOut, BlendMode.DstOut, BlendMode.SrcAtop, BlendMode.DstAtop, BlendMode.Xor,
        BlendMode.Plus, BlendMode.Modulate, BlendMode.Screen, BlendMode.Overlay, BlendMode.Darken, BlendMode.Lighten,
        BlendMode.ColorDodge, BlendMode.ColorBurn, BlendMode.Hardlight, BlendMode.Softlight, BlendMode.Difference,
        BlendMode.Exclusion, BlendMode.Multiply, BlendMode.Hue, BlendMode.Saturation, BlendMode.Color,
        BlendMode.Luminosity,
    ).first { it.hashCode() == value }

fun DrawScope.Companion.h0(scope: DrawScope, path: Path, color: Any?, alpha: Float, style: DrawStyle?, mask: Int) =
    scope.drawPath(
        path, minifiedColor(color),
        alpha = if (mask.d(2)) 1f else alpha,
        style = if (mask.d(3) || style == null) Fill else style,
    )

fun DrawScope.Companion.A0(
    scope: DrawScope, color: Any?, topLeft: Long, size: Long, cornerRadius: Long, style: DrawStyle?, alpha: Float, mask: Int,
) {
    val offset = offsetOf(topLeft, mask.d(1))
    scope.drawRoundRect(
        minifiedColor(color), offset, scope.sizeOf(size, mask.d(2), offset), cornerOf(cornerRadius, mask.d(3)),
        style = if (mask.d(4) || style == null) Fill else style,
        alpha = if (mask.d(5)) 1f else alpha,
    )
}

fun DrawScope.Companion.F(
    scope: DrawScope, brush: Brush, topLeft: Long, size: Long, cornerRadius: Long, alpha: Float, style: DrawStyle?, mask: Int,
) {
    val offset = offsetOf(topLeft, mask.d(1))
    scope.drawRoundRect(
        brush, offset, scope.sizeOf(size, mask.d(2), offset), cornerOf(cornerRadius, mask.d(3)),
        alpha = if (mask.d(4)) 1f else alpha,
        style = if (mask.d(5) || style == null) Fill else style,
    )
}

fun DrawScope.Companion.v0(
    scope: DrawScope, brush: Brush, topLeft: Long, size: Long, alpha: Float, style: DrawStyle?, blendMode: Int, mask: Int,
) {
    val offset = offsetOf(topLeft, mask.d(1))
    scope.drawRect(
        brush, offset, scope.sizeOf(size, mask.d(2), offset),
        alpha = if (mask.d(3)) 1f else alpha,
        style = if (mask.d(4) || style == null) Fill else style,
        blendMode = if (mask.d(6)) DrawScope.DefaultBlendMode else blendModeOf(blendMode),
    )
}

fun DrawScope.Companion.j0(
    scope: DrawScope, color: Any?, topLeft: Long, size: Long, alpha: Float, style: DrawStyle?, mask: Int,
) {
    val offset = offsetOf(topLeft, mask.d(1))
    scope.drawRect(
        minifiedColor(color), offset, scope.sizeOf(size, mask.d(2), offset),
        alpha = if (mask.d(3)) 1f else alpha,
        style = if (mask.d(4) || style == null) Fill else style,
    )
}
