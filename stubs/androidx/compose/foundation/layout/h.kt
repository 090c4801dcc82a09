// Stands for androidx.compose.foundation.layout.Arrangement (minified name h): its fields in
// declaration order (a = Start ... h = SpaceAround), g = spacedBy(space), i = spacedBy(space, alignment).
package androidx.compose.foundation.layout

import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.minifiedDp

object h {
    @JvmField val a: Arrangement.Horizontal = Arrangement.Start
    @JvmField val b: Arrangement.Horizontal = Arrangement.End
    @JvmField val c: Arrangement.Vertical = Arrangement.Top
    @JvmField val d: Arrangement.Vertical = Arrangement.Bottom
    @JvmField val e: Arrangement.HorizontalOrVertical = Arrangement.Center
    @JvmField val f: Arrangement.HorizontalOrVertical = Arrangement.SpaceEvenly
    @JvmField val g: Arrangement.HorizontalOrVertical = Arrangement.SpaceBetween
    @JvmField val h: Arrangement.HorizontalOrVertical = Arrangement.SpaceAround

    /** spacedBy(space) */
    @JvmStatic
    fun g(space: Any): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(minifiedDp(space))

    /** spacedBy(space, alignment) for a row. */
    @JvmStatic
    fun i(space: Any, alignment: Alignment.Vertical): Arrangement.Vertical =
        Arrangement.spacedBy(minifiedDp(space), alignment)
}
