package com.ralnodor.app.feature.workout

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import kotlin.ranges.coerceAtLeast

/**
 * Expects exactly three children in order: side, middle text, gear button. measurables[2] throws
 * on fewer.
 */
object WorkoutRowMeasurePolicy : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // ── 1. Measure the side children ────────────────
        // Done FIRST so that we know the gear button width before constraining anything.
        //
        // Gear button gets loose constraints (minimum size 0).
        val gearPlaceable = measurables[2].measure(
            constraints.copy(minWidth = 0, minHeight = 0)
        )
        // Side 0 gets its natural width up to the space left after the gear.
        val side0Constraints = constraints.copy(
            minWidth  = 0,
            minHeight = 0,
            maxWidth  = (constraints.maxWidth - gearPlaceable.width).coerceAtLeast(0),
        )
        val side0Placeable = measurables[0].measure(side0Constraints)
        // ── 2. Reserve BOTH sides symmetrically, then give the middle what's left ──
        // Take the wider of the two sides so left and right always occupy equal space.
        val sideWidth = maxOf(side0Placeable.width, gearPlaceable.width)
        val sideSpacing = 6.dp.roundToPx()
        val middleMaxWidth =
            (constraints.maxWidth - sideWidth * 2 - sideSpacing * 2).coerceAtLeast(0)
        val middlePlaceable = measurables[1].measure(
            constraints.copy(
                minWidth  = 0,
                minHeight = 0,
                maxWidth  = middleMaxWidth,
            )
        )
        // Takes the full maxWidth and maxHeight, so the row needs bounded constraints from its
        // parent.
        val height = constraints.maxHeight
        return layout(constraints.maxWidth, height) {
            // Side 0: vertically centred, anchored to the left.
            side0Placeable.place(0, (height - side0Placeable.height) / 2)
            // Middle text: vertically centred, horizontally centred.
            middlePlaceable.place(
                (constraints.maxWidth - middlePlaceable.width) / 2,
                (height - middlePlaceable.height) / 2,
            )
            // Gear button: centred vertically, right-aligned.
            gearPlaceable.place(
                constraints.maxWidth - gearPlaceable.width,
                (height - gearPlaceable.height) / 2,
            )
        }
    }
}
