/*
 * Computes where each plate sits along one side of a barbell drawing, in scaled units measured out
 * from the bar's center. The init block sizes every plate from its realistic look, shrinks all
 * thicknesses by one shared factor when they would overrun the sleeve, and stores each plate's
 * center, width and radius keyed by placement id. Everything is fixed at construction, and bar
 * repackages the measures with the computed plate span.
 */
package com.ralnodor.app.feature.tools.ui

import app.lifting.BarSpec
import app.lifting.Placed
import app.lifting.PlateLook
import com.ralnodor.app.feature.tools.lifting.PlateFinish
import com.ralnodor.app.feature.tools.lifting.PlateStyle
import kotlin.math.max

class PlateLayout(
    val plates: List<Placed>,
    bar: BarSpec,
    finish: PlateFinish,
    scale: Float,
    val hasClip: Boolean,
    width: Float,
) {
    val plateCenters = HashMap<Long, Float>()
    val plateWidths = HashMap<Long, Float>()
    val plateRadii = HashMap<Long, Float>()
    val halfSpan = width / 2f
    val barHalfRadius = bar.shaft / 2f * scale
    val barSleeveLength = bar.collarWidth * scale
    val barLength = bar.sleeve * scale
    val clipInset = if (hasClip) 55f * scale else 0f
    /** The collar's width, as drawCollar draws it. */
    val clipWidth = 55f * scale
    val totalLength: Float
    val plateSpan: Float

    init {
        val looks = plates.map { PlateLook.createLook(it.plate, finish, PlateStyle.Realistic) }
        val thicknesses = looks.map { it.thickness * scale }
        val gap = 0.6f
        // Usable room is the sleeve minus the clip inset, a 12-unit scaled margin and one gap per
        // plate.
        val usable = barLength - clipInset - (12 * scale) - (gap * plates.size)
        val total = thicknesses.sum()
        // All plates shrink alike: usable 90 and total 120 give factor 0.75, and a negative usable
        // gives 0, leaving every plate at the 2-unit floor.
        val factor = if (total > usable && total > 0f) max(usable, 0f) / total else 1f
        // Plates stack outward from the edge of the shaft radius plus the collar.
        var offset = barHalfRadius + barSleeveLength
        val maxDiam = looks.maxOfOrNull { it.diameter } ?: 0f
        var armEnd = offset
        plates.indices.forEach { i ->
            val width = max(2f, thicknesses[i] * factor)
            plateCenters[plates[i].placementId] = offset + (width / 2f)
            plateWidths[plates[i].placementId] = width
            plateRadii[plates[i].placementId] = looks[i].diameter * scale
            offset += width + gap
            // Ties on diameter move armEnd to the last matching plate, so plateSpan ends there
            // even when smaller plates follow.
            if (looks[i].diameter == maxDiam) armEnd = offset
        }
        totalLength = offset
        plateSpan = armEnd - (barHalfRadius + barSleeveLength)
    }

    /** The same bar measures in the form drawBarbell and drawPlateShadow take. */
    val bar: BarLayout
        get() = BarLayout(halfSpan, barHalfRadius, barSleeveLength, barLength, plateSpan)
}
