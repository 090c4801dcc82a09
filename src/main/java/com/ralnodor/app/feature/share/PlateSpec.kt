/*
 * Immutable value holding a gradient triple, diameter, thickness and two flags; toString prints
 * the fields under its own short labels.
 */
package com.ralnodor.app.feature.share

internal data class PlateSpec(
    val gradient: Triple<Int, Int, Int>,
    val diameter: Float,
    val thickness: Float,
    val chrome: Boolean = false,
    val rounded: Boolean = true,
) {
    override fun toString(): String =
        "L(paint=$gradient, diameter=$diameter, thickness=$thickness, metal=$chrome, bumper=$rounded)"
}
