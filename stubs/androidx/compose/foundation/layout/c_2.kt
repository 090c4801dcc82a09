// Stands for an R8-merged holder of androidx.compose.foundation.layout functions (minified name c_2):
// padding forms (s, t, u, v, w, x), PaddingValues (d), Spacer (e), height(IntrinsicSize) (m),
// window-inset paddings (n = ime, o = navigation bars, y = status bars) and offset { } (p).
package androidx.compose.foundation.layout

import androidx.compose.runtime.Composer
import androidx.compose.runtime.drawComposable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.minifiedDp

object c_2 {
    private fun dpOr0(mask: Int, bit: Int, value: Any) = if (mask and bit != 0) 0.dp else minifiedDp(value)

    /** PaddingValues(start, top, end, bottom) with defaults mask. */
    @JvmStatic
    fun d(start: Any, top: Any, end: Any, bottom: Any, mask: Int): PaddingValues =
        PaddingValues(dpOr0(mask, 1, start), dpOr0(mask, 2, top), dpOr0(mask, 4, end), dpOr0(mask, 8, bottom))

    /** Spacer(modifier) */
    @JvmStatic
    fun e(composer: Composer, modifier: Modifier) {
        drawComposable(composer, 0) { Spacer(modifier) }
    }

    /** height(IntrinsicSize) */
    @JvmStatic
    fun m(modifier: Modifier, intrinsicSize: IntrinsicSize): Modifier = modifier.height(intrinsicSize)

    /** imePadding() */
    @JvmStatic
    fun n(modifier: Modifier): Modifier = modifier.imePadding()

    /** navigationBarsPadding() */
    @JvmStatic
    fun o(modifier: Modifier): Modifier = modifier.navigationBarsPadding()

    /** Modifier.offset { } */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun p(offset: Function1<*, *>): Modifier = Modifier.offset(offset as Density.() -> IntOffset)

    /** padding(PaddingValues) */
    @JvmStatic
    fun s(modifier: Modifier, padding: PaddingValues): Modifier = modifier.padding(padding)

    /** padding(all) */
    @JvmStatic
    fun t(modifier: Modifier, all: Any): Modifier = modifier.padding(minifiedDp(all))

    /** padding(horizontal, vertical) */
    @JvmStatic
    fun u(modifier: Modifier, horizontal: Any, vertical: Any): Modifier =
        modifier.padding(minifiedDp(horizontal), minifiedDp(vertical))

    /** padding(horizontal, vertical) with defaults mask. */
    @JvmStatic
    fun v(modifier: Modifier, horizontal: Any, vertical: Any, mask: Int): Modifier =
        modifier.padding(dpOr0(mask, 1, horizontal), dpOr0(mask, 2, vertical))

    /** padding(start, top, end, bottom) */
    @JvmStatic
    fun w(modifier: Modifier, start: Any, top: Any, end: Any, bottom: Any): Modifier =
        modifier.padding(minifiedDp(start), minifiedDp(top), minifiedDp(end), minifiedDp(bottom))

    /** padding(start, top, end, bottom) with defaults mask. */
    @JvmStatic
    fun x(modifier: Modifier, start: Any, top: Any, end: Any, bottom: Any, mask: Int): Modifier =
        modifier.padding(dpOr0(mask, 1, start), dpOr0(mask, 2, top), dpOr0(mask, 4, end), dpOr0(mask, 8, bottom))

    /** statusBarsPadding() */
    @JvmStatic
    fun y(modifier: Modifier): Modifier = modifier.statusBarsPadding()
}
