/*
 * Converts between stored performance values and the text fields a user edits, and forwards
 * display formatting to PerformanceFormatter2. On input, filterNumeric cleans typed text and
 * parsePair reads two-field entries such as minutes and seconds. On output, fromValue splits a
 * stored value into primary and secondary strings according to the metric's input style, using
 * formatNumber to trim decimals. unitLabels and emptyFields decide which fields appear and whether
 * mass is shown in kilograms. The object holds no state, so calls can come in any order.
 */
package com.ralnodor.app.feature.prs.model

import com.ralnodor.app.feature.prs.model.PerformanceFormatter2.parseNumber
import com.ralnodor.app.feature.prs.model.PerformanceFormatter2.toDisplayUnits
import com.ralnodor.app.feature.prs.model.PerformanceFormatter2.toRoundsAndReps
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.pow
import kotlin.math.roundToLong

object PerformanceFormatter {
    /**
     * Reps and RoundsAndReps are whole counts, so only the other styles accept a decimal
     * separator.
     */
    fun allowsDecimal(style: PerformanceInputStyle): Boolean = style != PerformanceInputStyle.Reps &&
        style != PerformanceInputStyle.RoundsAndReps

    /**
     * Only Mass in the Metric system starts in kilograms; every other combination gets the default
     * false flag.
     */
    fun emptyFields(
        style: PerformanceInputStyle,
        system: PerformanceUnitSystem,
    ): PerformanceValueFields = PerformanceValueFields(
        massInKilograms = style == PerformanceInputStyle.Mass && system == PerformanceUnitSystem.Metric,
    )

    /**
     * The first label names the primary field and the second names the secondary field; a null
     * second label means the style uses a single field, as with metric jump distance in metres.
     */
    fun unitLabels(
        style: PerformanceInputStyle,
        system: PerformanceUnitSystem,
        massInKilograms: Boolean,
    ): Pair<String, String?> = when (style) {
        PerformanceInputStyle.Seconds -> "s" to null
        PerformanceInputStyle.Clock -> "min" to "sec"
        PerformanceInputStyle.JumpHeight -> if (system == PerformanceUnitSystem.Imperial) "in" to null else "cm" to null
        PerformanceInputStyle.JumpDistance -> if (system == PerformanceUnitSystem.Imperial) "ft" to "in" else "m" to null
        PerformanceInputStyle.Mass -> if (massInKilograms) "kg" to null else "lb" to null
        PerformanceInputStyle.Speed -> if (system == PerformanceUnitSystem.Imperial) "mph" to null else "km/h" to null
        PerformanceInputStyle.Reps -> "reps" to null
        PerformanceInputStyle.RoundsAndReps -> "rounds" to "reps"
    }

    /**
     * Keeps digits and only the first '.' or ',' when decimals are allowed, drops everything else,
     * and only then cuts to maxLength; for example "1,2.5a" becomes "1,25", and with maxLength 3
     * it becomes "1,2".
     */
    fun filterNumeric(
        text: String,
        maxLength: Int,
        allowDecimal: Boolean,
    ): String = buildString {
        var hasDecimalSeparator = false
        for (character in text) {
            when {
                character in '0'..'9' -> append(character)
                allowDecimal && !hasDecimalSeparator && (character == '.' || character == ',') -> {
                    hasDecimalSeparator = true
                    append(character)
                }
            }
        }
    }.take(maxLength)

    /**
     * Rounds to the given number of places, prints whole results without a fraction, and otherwise
     * strips trailing zeros; for example 2.499 with 2 places becomes 249.9, rounds to 250, and
     * prints as "2.5", while 3.0 prints as "3".
     */
    fun formatNumber(value: Double, decimals: Int): String {
        val multiplier = 10.0.pow(decimals.toDouble())
        val rounded = (value * multiplier).roundToLong() / multiplier
        if (rounded == kotlin.math.floor(rounded)) return rounded.toLong().toString()
        // Building the BigDecimal from the Double's string, not from the Double itself, avoids
        // printing its full binary expansion.
        return BigDecimal(rounded.toString())
            .setScale(decimals, RoundingMode.HALF_UP)
            .stripTrailingZeros()
            .toPlainString()
    }

    /**
     * A blank field counts as 0, but two blank fields give null; a parse failure or a negative
     * part also gives null, so ("", "30") yields 0.0 to 30.0.
     */
    fun parsePair(first: String, second: String): Pair<Double, Double>? {
        val trimmedFirst = first.trim()
        val trimmedSecond = second.trim()
        if (trimmedFirst.isEmpty() && trimmedSecond.isEmpty()) return null
        // The elvis applies to parseNumber, so text that cannot be parsed returns null from
        // parsePair as a whole.
        val firstValue = if (trimmedFirst.isEmpty()) 0.0 else parseNumber(trimmedFirst) ?: return null
        val secondValue = if (trimmedSecond.isEmpty()) 0.0 else parseNumber(trimmedSecond) ?: return null
        return if (firstValue < 0.0 || secondValue < 0.0) null else firstValue to secondValue
    }

    /**
     * Works as the inverse of PerformanceValueFields.toBaseValue: a rounds split, when available,
     * takes precedence over the per-style cases below.
     */
    fun fromValue(
        value: Double,
        metric: PerformanceMetric,
        system: PerformanceUnitSystem,
    ): PerformanceValueFields {
        val rounds = toRoundsAndReps(value, metric)
        val style = metric.style
        return when {
            // The remainder reps stay blank when they are zero, so a value of exactly 3 rounds
            // shows "3" and an empty reps field.
            rounds != null -> emptyFields(style, system).copy(
                primary = rounds.first.toInt().toString(),
                secondary = rounds.second.toInt().takeIf { it != 0 }?.toString().orEmpty(),
            )
            style == PerformanceInputStyle.Clock -> {
                // Rounding to tenths before splitting keeps the seconds part from showing 60; a
                // display value of 119.97 becomes 120.0, which is 2 minutes and "0".
                val seconds = (toDisplayUnits(value, style, system) * 10).roundToLong() / 10.0
                val minutes = (seconds / 60).toInt()
                PerformanceValueFields(minutes.toString(), formatNumber(seconds - minutes * 60, 1))
            }
            style == PerformanceInputStyle.JumpDistance && system == PerformanceUnitSystem.Imperial -> {
                // Inches are rounded to hundredths before being split into feet; 75.5 inches
                // becomes 6 ft and "3.5".
                val inches = (toDisplayUnits(value, style, system) * 100).roundToLong() / 100.0
                val feet = (inches / 12).toInt()
                PerformanceValueFields(feet.toString(), formatNumber(inches - feet * 12, 2))
            }
            // The kilogram flag follows the unit system here, so a Metric user edits mass in kg.
            style == PerformanceInputStyle.Mass -> PerformanceValueFields(
                primary = formatNumber(toDisplayUnits(value, style, system), 2),
                massInKilograms = system == PerformanceUnitSystem.Metric,
            )
            style == PerformanceInputStyle.Reps || style == PerformanceInputStyle.RoundsAndReps -> {
                // RoundsAndReps reaches this branch only when toRoundsAndReps gave null, and it
                // then shows a plain whole count.
                PerformanceValueFields(primary = Math.round(toDisplayUnits(value, style, system)).toString())
            }
            else -> PerformanceValueFields(formatNumber(toDisplayUnits(value, style, system), 2))
        }
    }

    // The same object's display helpers, kept in PerformanceFormatter2.

    fun formatMetric(value: Double, metric: PerformanceMetric, system: PerformanceUnitSystem): String =
        PerformanceFormatter2.formatMetric(value, metric, system)

    /**
     * Gives the same output as formatMetric and formatTooltipValue, since all three call
     * PerformanceFormatter2.formatMetric.
     */
    fun format(value: Double, metric: PerformanceMetric, system: PerformanceUnitSystem): String =
        PerformanceFormatter2.formatMetric(value, metric, system)

    fun formatTooltipValue(value: Double, metric: PerformanceMetric, system: PerformanceUnitSystem): String =
        PerformanceFormatter2.formatMetric(value, metric, system)

    fun formatValue(value: Double, metric: PerformanceMetric, system: PerformanceUnitSystem): String =
        PerformanceFormatter2.formatValue(value, metric, system)

    fun formatClock(seconds: Double, tenths: Boolean): String = PerformanceFormatter2.formatClock(seconds, tenths)

    /** A stored value as the chart plots it: per round for rounds-based metrics, else in the unit system. */
    fun toPerRepValue(value: Double, metric: PerformanceMetric, system: PerformanceUnitSystem): Double =
        PerformanceFormatter2.toDisplay(value, metric, system)

    /**
     * The step is passed to axisRange below, which takes the step as its third argument.
     */
    fun stepSize(metric: PerformanceMetric, system: PerformanceUnitSystem): Double =
        PerformanceFormatter2.stepSize(metric, system)

    fun isZeroDelta(value: Double, metric: PerformanceMetric, system: PerformanceUnitSystem): Boolean =
        PerformanceFormatter2.isZeroDelta(value, metric, system)

    fun axisRange(values: ArrayList<Double>, extras: List<Double>, step: Double): ClosedFloatingPointRange<Double> =
        PerformanceFormatter2.axisRange(values, extras, step)
}
