/*
 * Lists the base units, each paired with a short raw string code.
 */
package com.ralnodor.app.feature.prs.model

enum class PerformanceBaseUnit(val raw: String) {
    Seconds("s"),
    Centimeters("cm"),
    Kilograms("kg"),
    MetersPerSecond("mps"),
    Reps("reps"),
}
