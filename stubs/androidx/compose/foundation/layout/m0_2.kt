// Stands for androidx.compose.foundation.layout.SizeKt (minified name m0_2): size modifiers under
// their minified names (R8 named the methods in the alphabetical order of their real names); a mask argument marks defaulted parameters as Kotlin's $default forms do.
package androidx.compose.foundation.layout

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.minifiedDp

object m0_2 {
    /** FillWholeMaxSize: fillMaxSize(). */
    @JvmField
    val c: Modifier = Modifier.fillMaxSize()

    /** defaultMinSize(minWidth, minHeight) with defaults mask. */
    @JvmStatic
    fun b(modifier: Modifier, minWidth: Any, minHeight: Any, mask: Int): Modifier = modifier.defaultMinSize(
        if (mask and 1 != 0) Dp.Unspecified else minifiedDp(minWidth),
        if (mask and 2 != 0) Dp.Unspecified else minifiedDp(minHeight),
    )

    /** fillMaxHeight(fraction) */
    @JvmStatic
    fun c(modifier: Modifier, fraction: Float): Modifier = modifier.fillMaxHeight(fraction)

    /** fillMaxWidth(fraction) */
    @JvmStatic
    fun f(modifier: Modifier, fraction: Float): Modifier = modifier.fillMaxWidth(fraction)

    /** height(dp) */
    @JvmStatic
    fun h(modifier: Modifier, height: Any): Modifier = modifier.height(minifiedDp(height))

    /** heightIn(min, max) */
    @JvmStatic
    fun i(modifier: Modifier, min: Any, max: Any): Modifier = modifier.heightIn(minifiedDp(min), minifiedDp(max))

    /** heightIn(min, max) with defaults mask. */
    @JvmStatic
    fun j(modifier: Modifier, min: Any, max: Any, mask: Int): Modifier = modifier.heightIn(
        if (mask and 1 != 0) Dp.Unspecified else minifiedDp(min),
        if (mask and 2 != 0) Dp.Unspecified else minifiedDp(max),
    )

    /** requiredSize(width, height) */
    @JvmStatic
    fun l(modifier: Modifier, width: Any, height: Any): Modifier =
        modifier.requiredSize(minifiedDp(width), minifiedDp(height))

    /** size(dp) */
    @JvmStatic
    fun o(modifier: Modifier, size: Any): Modifier = modifier.size(minifiedDp(size))

    /** size(width, height) */
    @JvmStatic
    fun p(modifier: Modifier, width: Any, height: Any): Modifier = modifier.size(minifiedDp(width), minifiedDp(height))

    /** width(dp) */
    @JvmStatic
    fun s(modifier: Modifier, width: Any): Modifier = modifier.width(minifiedDp(width))

    /** widthIn(min, max) with defaults mask. */
    @JvmStatic
    fun t(modifier: Modifier, min: Any, max: Any, mask: Int): Modifier = modifier.widthIn(
        if (mask and 1 != 0) Dp.Unspecified else minifiedDp(min),
        if (mask and 2 != 0) Dp.Unspecified else minifiedDp(max),
    )

    /** wrapContentSize(align, unbounded) */
    @JvmStatic
    fun v(modifier: Modifier, align: Alignment, unbounded: Boolean): Modifier = modifier.wrapContentSize(align, unbounded)
}
