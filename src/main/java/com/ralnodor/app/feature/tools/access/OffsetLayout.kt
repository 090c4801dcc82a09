/*
 * A measure step that measures the child with the incoming constraints, then reports a height cut
 * by a dp offset. It keeps the child's width and places the child through OffsetPlacementLambda
 * with the same pixel offset.
 */
package com.ralnodor.app.feature.tools.access

import androidx.compose.ui.layout.C
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.dp
import com.ralnodor.app.feature.calendar.OffsetPlacementLambda

internal class OffsetLayout(private val offsetDp: Int) : Function3<MeasureScope, Measurable, androidx.compose.ui.unit.Constraints, Any> {
    override fun invoke(scope: MeasureScope, measurable: Measurable, constraints: androidx.compose.ui.unit.Constraints): Any {
        val placeable = measurable.C(constraints)
        // The dp offset becomes pixels through the scope's density, so the cut scales with screen
        // density.
        val offsetPx = scope.run { offsetDp.dp.roundToPx() }
        val layoutWidth = placeable.width
        val rawHeight = placeable.height - offsetPx
        // Height is clamped at zero: a 20 px child with a 30 px offset reports 0, not -10.
        val layoutHeight = if (rawHeight < 0) 0 else rawHeight
        return scope.layout(layoutWidth, layoutHeight, placementBlock = OffsetPlacementLambda(placeable, offsetPx, 1))
    }
}
