package geometry

/** The box a figure's paths span, in the pack's units. */
data class FigureBounds(val xMin: Float, val yMin: Float, val xMax: Float, val yMax: Float) {
    val width: Float get() = xMax - xMin
    val height: Float get() = yMax - yMin
}

/** Grows a box point by point; start it inverted (min at +∞, max at −∞). */
class BoundsBuilder {
    var xMin = Float.POSITIVE_INFINITY
    var yMin = Float.POSITIVE_INFINITY
    var xMax = Float.NEGATIVE_INFINITY
    var yMax = Float.NEGATIVE_INFINITY

    fun include(x: Float, y: Float) {
        if (x < xMin) xMin = x
        if (y < yMin) yMin = y
        if (x > xMax) xMax = x
        if (y > yMax) yMax = y
    }
}

/** A window-space rectangle an element reports, e.g. for the fist bump burst's origin. */
typealias Bounds = androidx.compose.ui.geometry.Rect
