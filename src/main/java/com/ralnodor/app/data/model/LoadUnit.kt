package com.ralnodor.app.data.model

/**
 * A load unit. [kilograms] is how many kg one of this unit equals, which is
 * the only fact conversion needs.
 */
enum class LoadUnit(val symbol: String, val spokenName: String, private val kilograms: Double) {
    /**
     * Exact pound-to-kilogram factor. For example, Lb.convert(100.0, Kg) gives 45.359237.
     */
    Lb("lb", "pound", 0.45359237),
    Kg("kg", "kilogram", 1.0);

    /** Convert [value] expressed in this unit into [to]. */
    fun convert(value: Double, to: LoadUnit): Double = value * this.kilograms / to.kilograms

    /** The other unit. */
    val other: LoadUnit get() = if (this == Lb) Kg else Lb

    companion object
}
