// Stands for an R8-merged holder of androidx.compose.ui.layout functions (minified name o), named in
// the alphabetical order of the real ones: e = boundsInRoot, l = layout(measure), n = onGloballyPositioned,
// p = onSizeChanged.
package androidx.compose.ui.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize

object o {
    @JvmStatic
    fun e(coordinates: LayoutCoordinates): Rect = coordinates.boundsInRoot()

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun l(modifier: Modifier, measure: Function3<*, *, *, *>): Modifier =
        modifier.layout(measure as MeasureScope.(Measurable, Constraints) -> MeasureResult)

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun n(modifier: Modifier, onGloballyPositioned: Function1<*, *>): Modifier =
        modifier.onGloballyPositioned(onGloballyPositioned as (LayoutCoordinates) -> Unit)

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun p(modifier: Modifier, onSizeChanged: Function1<*, *>): Modifier =
        modifier.onSizeChanged(onSizeChanged as (IntSize) -> Unit)
}
