/*
 * A stateless layout modifier that adds no size or offset of its own. Only maximum intrinsic
 * height is overridden, and it is forwarded straight to the child. Other intrinsic queries use the
 * interface's default implementations.
 */
package com.ralnodor.app.feature.social.ui

import androidx.compose.ui.layout.IntrinsicMeasurable
import androidx.compose.ui.layout.IntrinsicMeasureScope
import androidx.compose.ui.layout.LayoutModifier
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

/** Measures the single child with the incoming constraints, reports its size and places it at 0,0. */
internal object PassThroughMeasurePolicy : LayoutModifier {
    override fun IntrinsicMeasureScope.maxIntrinsicHeight(measurable: IntrinsicMeasurable, width: Int): Int =
        measurable.maxIntrinsicHeight(width)

    override fun MeasureScope.measure(measurable: Measurable, constraints: Constraints): MeasureResult {
        val placeable = measurable.measure(constraints)
        // In right-to-left layouts placeRelative mirrors x, but since the box matches the child's
        // width, the child still fills it.
        return layout(placeable.width, placeable.height) { placeable.placeRelative(0, 0) }
    }
}
