package com.ralnodor.app.feature.social.ui

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

/**
 * Measures every child at one fixed column width and then gives the layout the parent's full
 * maximum size. Placement is left to GridPlacement, which also receives content.
 */
class ChildrenMeasurePolicy(
    val config: TableColumnLayout,
    val content: () -> Float,
) : MeasurePolicy {

    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {

        // maxWidth is one column's width: GridPlacement spaces the columns maxWidth + padding apart.
        val colWidth = config.maxWidth
        // The width is exact, so a child cannot be narrower or wider than config.maxWidth.
        val childConstraints = Constraints(
            minWidth = colWidth,
            maxWidth = colWidth,
            maxHeight = constraints.maxHeight,
        )

        // measure every child with a fixed width
        val placeables = measurables.map { row: Measurable ->
            row.measure(childConstraints)
        }

        // The reported size is the parent's maximum, not the children's total, so the grid always
        // takes all the space it is offered.
        return layout(
            constraints.maxWidth,
            constraints.maxHeight,
            placementBlock = GridPlacement(
                packedSize = androidx.compose.ui.geometry.Size(constraints.maxWidth.toFloat(), constraints.maxHeight.toFloat()).packedValue,
                grid = config,
                scale = content,
                placeables = ArrayList(placeables),
            ),
        )
    }
}
