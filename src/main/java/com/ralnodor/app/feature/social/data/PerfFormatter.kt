/*
 * Turns canonical performance values into display strings by PerfStyle and UnitSystem. formatValue
 * converts units and picks precision per style. formatDisplay and formatValueWithUnit build on it
 * and append unitSuffix, with special cases for clock times, jump distances and rounds-plus-reps.
 * Numbers go through formatNumber or formatClock, which use default-locale separators and return a
 * dash for non-finite input.
 */
package com.ralnodor.app.feature.social.data

import java.math.RoundingMode
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Locale
import kotlin.math.abs
import kotlin.math.roundToLong

/**
 * Formatting for logged performance values. PerfStyle/UnitSystem
 * drive unit conversion; PerfMetric drives per-metric overrides.
 */
object PerfFormatter {

    // ----- canonical -> display value (number only) -----
    fun formatValue(canonical: Double, style: PerfStyle, system: UnitSystem): String {
        val isI = system == UnitSystem.Imperial
        // The factors imply canonical cm for jumps, kg for mass and m/s for speed, so 10 m/s
        // becomes 36 km/h.
        val v = when (style) {
            PerfStyle.Seconds, PerfStyle.Clock, PerfStyle.Reps, PerfStyle.RoundsReps -> canonical
            PerfStyle.JumpHeight -> if (isI) canonical / 2.54 else canonical
            PerfStyle.JumpDistance -> if (isI) canonical / 2.54 else canonical / 100.0
            PerfStyle.Mass -> if (isI) canonical / 0.45359237 else canonical
            PerfStyle.Speed -> if (isI) canonical / 0.44704 else canonical * 3.6
        }
        // Metric jump distance shows metres with two decimals, e.g. 235 cm gives 2.35.
        return when (style) {
            PerfStyle.Seconds -> formatNumber(v, 2, allowTrim = false)
            PerfStyle.Clock -> formatClock(v)
            PerfStyle.Reps, PerfStyle.RoundsReps -> formatNumber(v, 0, allowTrim = true)
            PerfStyle.JumpHeight -> formatNumber(v, 1, allowTrim = true)
            PerfStyle.JumpDistance ->
                if (isI) formatImperialFeetInches(v) else formatNumber(v, 2, allowTrim = false)
            PerfStyle.Mass -> formatNumber(v, 1, allowTrim = true)
            PerfStyle.Speed ->
                if (isI) formatNumber(v, 2, allowTrim = false) else formatNumber(v, 1, allowTrim = false)
        }
    }

    private fun formatClock(seconds: Double): String {
        if (seconds.isInfinite() || seconds.isNaN() || seconds < 0) return "–"
        // Rounding to tenths first lets a carry reach the seconds: 3725.46 gives 37255 tenths, so
        // 1:02:05 plus the fraction 5, while 59.96 becomes 1:00.
        val tenths = (seconds * 10).roundToLong()
        val whole = tenths / 10
        val frac = tenths % 10
        val h = whole / 3600; val m = (whole % 3600) / 60; val s = whole % 60
        val base = if (h > 0) String.format(Locale.US, "%d:%02d:%02d", h, m, s)
                   else String.format(Locale.US, "%d:%02d", m, s)
        return if (frac > 0) "$base${DecimalFormatSymbols.getInstance().decimalSeparator}$frac" else base
    }

    // Locale-aware separators; allowTrim drops trailing zeros (RoundingMode.HALF_UP).
    private fun formatNumber(d: Double, precision: Int, allowTrim: Boolean): String {
        if (d.isInfinite() || d.isNaN()) return "–"
        val f = NumberFormat.getNumberInstance(Locale.getDefault())
        // With allowTrim, 72.0 at precision 1 prints 72 and 72.5 stays 72.5; without it, zeros are
        // kept up to precision.
        f.minimumFractionDigits = if (allowTrim) 0 else precision
        f.maximumFractionDigits = precision
        // Grouping separators appear only from 10,000 upward, so 9999 prints without one.
        f.isGroupingUsed = abs(d) >= 10_000
        f.roundingMode = RoundingMode.HALF_UP
        return f.format(d)
    }

    /** Display value - value + unit as one string. */
    fun formatDisplay(canonical: Double, metric: PerfMetric, system: UnitSystem): String {
        var style = metric.style
        // RoundsReps is shown like Reps, and the sign is dropped via abs.
        if (style == PerfStyle.RoundsReps) style = PerfStyle.Reps
        val a = abs(canonical)
        return when (style) {
            // Clock values under a minute show as seconds with one decimal, e.g. 45.25 gives 45.3
            // s, where formatValue would give 0:45.3.
            PerfStyle.Clock -> if (a >= 60) formatClock(a) else "${formatNumber(a, 1, true)} s"
            // Jump distance shows one-decimal inches or centimetres, not formatValue's metres or
            // feet-and-inches.
            PerfStyle.JumpDistance ->
                if (system == UnitSystem.Imperial) "${formatNumber(a / 2.54, 1, true)} in"
                else "${formatNumber(a, 1, true)} cm"
            else -> {
                val v = formatValue(a, style, system)
                val u = unitSuffix(style, system)
                if (u.isEmpty()) v else "$v $u"
            }
        }
    }

    /** Value + unit as one string; RoundsReps with a per-round count is written as "rounds + reps". */
    fun formatValueWithUnit(canonical: Double, metric: PerfMetric, system: UnitSystem): String {
        val style = metric.style
        // Without a positive repsPerRound, or for negative or non-finite input, the normal path
        // runs.
        metric.repsPerRound?.takeIf { it > 0 }?.let { perRound ->
            // RoundsReps with a per-round count -> fixed rounds+reps layout.
            if (style == PerfStyle.RoundsReps && canonical.isFinite() && canonical >= 0) {
                val total = canonical.roundToLong()
                // E.g. 47 total reps at 10 per round gives "4 + 7", with no unit suffix.
                return "${total / perRound} + ${total % perRound}"
            }
        }
        val u = unitSuffix(style, system)
        val v = formatValue(canonical, style, system)
        return if (u.isEmpty()) v else "$v $u"
    }

    private fun formatImperialFeetInches(inches: Double): String {
        if (inches.isInfinite() || inches.isNaN() || inches < 0) return "–"
        val resolution = 0.5
        // Snapping to half inches: 70.3 becomes 70.5, so 5 feet and 10.5 inches, written 5' 10.5".
        val snapped = (kotlin.math.round(inches / resolution) * resolution)
        val feet = (snapped / 12).toLong()
        return "$feet' ${formatNumber(snapped - feet * 12, 1, true)}\""
    }

    fun unitSuffix(style: PerfStyle, system: UnitSystem): String {
        val isI = system == UnitSystem.Imperial
        return when (style) {
            PerfStyle.Seconds -> "s"
            // Clock and imperial jump-distance strings carry their own marks, so they get no
            // suffix.
            PerfStyle.Clock -> ""
            PerfStyle.Reps, PerfStyle.RoundsReps -> "reps"
            PerfStyle.JumpHeight -> if (isI) "in" else "cm"
            PerfStyle.JumpDistance -> if (isI) "" else "m"
            PerfStyle.Mass -> if (isI) "lb" else "kg"
            PerfStyle.Speed -> if (isI) "mph" else "km/h"
        }
    }
}
