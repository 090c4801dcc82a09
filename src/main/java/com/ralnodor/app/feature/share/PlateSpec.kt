package com.ralnodor.app.feature.share

internal data class PlateSpec(
    val paint: Triple<Float, Float, Float>,
    val diameter: Float,
    val thickness: Float,
    val metal: Boolean = false,
    val bumper: Boolean = true,
) {
    /**
     * Prints an "L(" prefix, not the class name; the defaults are non-metal bumper.
     */
    override fun toString(): String =
        "L(paint=$paint, diameter=$diameter, thickness=$thickness, metal=$metal, bumper=$bumper)"
}
