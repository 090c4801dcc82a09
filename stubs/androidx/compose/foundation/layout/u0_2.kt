// Stands for androidx.compose.foundation.layout.WindowInsetsHolder (minified name u0_2), which the
// library keeps internal: u0_2.e(composer) is WindowInsetsHolder.current() for the composition, and
// its fields are the insets callers read, under the library's field order: c = ime, f = statusBars,
// k = safeDrawing (the eleventh field, after the ten single insets captionBar to waterfall).
// Each is a WindowInsets; e() gives its current size in pixels as androidx.core Insets (reading it
// in composition recomposes when the insets change).
package androidx.compose.foundation.layout

import androidx.compose.runtime.Composer
import androidx.compose.runtime.drawComposable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.core.graphics.Insets

class u0_2 private constructor(@JvmField val c: Side, @JvmField val f: Side, @JvmField val k: Side) {

    class Side(private val insets: WindowInsets, private val density: Density, private val direction: LayoutDirection) :
        WindowInsets by insets {
        fun e(): Insets = Insets.of(
            insets.getLeft(density, direction),
            insets.getTop(density),
            insets.getRight(density, direction),
            insets.getBottom(density),
        )
    }

    companion object {
        @JvmStatic
        fun e(composer: Composer): u0_2 = drawComposable(composer, 0) {
            val density = LocalDensity.current
            val direction = LocalLayoutDirection.current
            u0_2(
                Side(WindowInsets.ime, density, direction),
                Side(WindowInsets.statusBars, density, direction),
                Side(WindowInsets.safeDrawing, density, direction),
            )
        }
    }
}
