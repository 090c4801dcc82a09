/*
 * Holds the raw text of up to two input fields plus a kilogram flag. toBaseValue reverses
 * PerformanceFormatter.fromValue by turning the fields back into a stored number. roundsWarning
 * flags a reps remainder that reaches a full round.
 */
package com.ralnodor.app.feature.prs.model

import com.ralnodor.app.feature.prs.model.PerformanceFormatter2.parseNumber
import com.ralnodor.app.feature.prs.model.PerformanceFormatter2.toStorageUnits

data class PerformanceValueFields(
    val primary: String = "",
    val secondary: String = "",
    val massInKilograms: Boolean = false,
) {
    val isBlank: Boolean
        get() = primary.isBlank() && secondary.isBlank()

    fun roundsWarning(metric: PerformanceMetric): String? {
        val perRound = metric.repsPerRound ?: return null
        if (metric.style != PerformanceInputStyle.RoundsAndReps || perRound <= 0) return null
        val reps = parseNumber(secondary) ?: return null
        // With 10 reps per round, a reps field of "12" triggers the warning and "9" does not.
        return if (Math.round(reps) >= perRound) {
            "A round is $perRound reps. Count full rounds in Rounds."
        } else {
            null
        }
    }

    fun toBaseValue(
        metric: PerformanceMetric,
        system: PerformanceUnitSystem,
    ): Double? {
        val perRound = metric.repsPerRound
        // Both parts are rounded first; 3 rounds and 4 reps at 10 reps per round store as 34.
        if (metric.style == PerformanceInputStyle.RoundsAndReps && perRound != null && perRound > 0) {
            val parts = PerformanceFormatter.parsePair(primary, secondary) ?: return null
            return Math.round(parts.first).toDouble() * perRound + Math.round(parts.second)
        }
        when (metric.style) {
            PerformanceInputStyle.Clock -> {
                val parts = PerformanceFormatter.parsePair(primary, secondary) ?: return null
                // Minutes and seconds become total seconds, so "2" and "30" give 150.
                return parts.first * 60 + parts.second
            }
            // Metric jump distance skips this case and falls through to toStorageUnits with the
            // primary field alone.
            PerformanceInputStyle.JumpDistance -> {
                if (system == PerformanceUnitSystem.Imperial) {
                    val parts = PerformanceFormatter.parsePair(primary, secondary) ?: return null
                    // Feet and inches become centimetres, so 6 ft 3.5 in is 75.5 × 2.54 = 191.77.
                    return (parts.first * 12 + parts.second) * 2.54
                }
            }
            else -> Unit
        }
        val value = parseNumber(primary) ?: return null
        if (metric.style == PerformanceInputStyle.Mass) {
            // The flag, not the unit system, picks the unit; 0.45359237 kg is one pound, so 100 lb
            // stores as 45.359237.
            return if (massInKilograms) value else value * 0.45359237
        }
        if (metric.style == PerformanceInputStyle.Reps || metric.style == PerformanceInputStyle.RoundsAndReps) {
            // RoundsAndReps reaches this line only when repsPerRound is null or not positive, and
            // its value is then stored as a rounded plain count.
            return Math.round(value).toDouble()
        }
        return toStorageUnits(value, metric.style, system)
    }
}
