package com.ralnodor.app.feature.prs.model

import java.math.BigDecimal
import java.math.BigInteger
import java.math.RoundingMode
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.log10
import kotlin.math.max
import kotlin.math.pow
import kotlin.ranges.ClosedFloatingPointRange

internal object PerformanceFormatter2 {
    fun toDisplayUnits(value: Double, style: PerformanceInputStyle, system: PerformanceUnitSystem): Double =
        when (style) {
            PerformanceInputStyle.Seconds,
            PerformanceInputStyle.Clock,
            PerformanceInputStyle.Reps,
            PerformanceInputStyle.RoundsAndReps -> value
            PerformanceInputStyle.JumpHeight -> if (system == PerformanceUnitSystem.Imperial) value / 2.54 else value
            // Jump distance is stored in cm, so 250 shows as 2.5 m, or about 98.4 in before
            // feet-and-inch formatting.
            PerformanceInputStyle.JumpDistance -> if (system == PerformanceUnitSystem.Imperial) value / 2.54 else value / 100.0
            // Example: 100 kg shows as about 220.5 lb.
            PerformanceInputStyle.Mass -> if (system == PerformanceUnitSystem.Imperial) value / 0.45359237 else value
            // Speed is stored in m/s, so 5 m/s shows as 18 km/h or about 11.18 mph.
            PerformanceInputStyle.Speed -> if (system == PerformanceUnitSystem.Imperial) value / 0.44704 else value * 3.6
        }

    /**
     * Each branch is the exact inverse of the matching branch in toDisplayUnits.
     */
    fun toStorageUnits(value: Double, style: PerformanceInputStyle, system: PerformanceUnitSystem): Double =
        when (style) {
            PerformanceInputStyle.Seconds,
            PerformanceInputStyle.Clock,
            PerformanceInputStyle.Reps,
            PerformanceInputStyle.RoundsAndReps -> value
            PerformanceInputStyle.JumpHeight -> if (system == PerformanceUnitSystem.Imperial) value * 2.54 else value
            PerformanceInputStyle.JumpDistance -> if (system == PerformanceUnitSystem.Imperial) value * 2.54 else value * 100.0
            PerformanceInputStyle.Mass -> if (system == PerformanceUnitSystem.Imperial) value * 0.45359237 else value
            PerformanceInputStyle.Speed -> if (system == PerformanceUnitSystem.Imperial) value * 0.44704 else value / 3.6
        }

    fun unitLabel(style: PerformanceInputStyle, system: PerformanceUnitSystem): String = when (style) {
        PerformanceInputStyle.Seconds -> "s"
        // Clock text uses colons, so it needs no unit.
        PerformanceInputStyle.Clock -> ""
        PerformanceInputStyle.Reps,
        PerformanceInputStyle.RoundsAndReps -> "reps"
        PerformanceInputStyle.JumpHeight -> if (system == PerformanceUnitSystem.Imperial) "in" else "cm"
        // Imperial jump distance carries its own feet and inch marks, so no suffix is added.
        PerformanceInputStyle.JumpDistance -> if (system == PerformanceUnitSystem.Imperial) "" else "m"
        PerformanceInputStyle.Mass -> if (system == PerformanceUnitSystem.Imperial) "lb" else "kg"
        PerformanceInputStyle.Speed -> if (system == PerformanceUnitSystem.Imperial) "mph" else "km/h"
    }

    fun stepSize(metric: PerformanceMetric, system: PerformanceUnitSystem): Double {
        // Rounds-based metrics step by one.
        if (metric.repCountOf() != null) return 1.0
        return when (metric.style) {
            PerformanceInputStyle.Reps,
            PerformanceInputStyle.RoundsAndReps,
            PerformanceInputStyle.Clock -> 1.0
            PerformanceInputStyle.Seconds -> 0.01
            PerformanceInputStyle.JumpHeight -> if (system == PerformanceUnitSystem.Imperial) 0.5 else 1.0
            PerformanceInputStyle.JumpDistance -> if (system == PerformanceUnitSystem.Imperial) 1.0 else 0.01
            PerformanceInputStyle.Mass -> if (system == PerformanceUnitSystem.Imperial) 1.0 else 0.5
            PerformanceInputStyle.Speed -> 0.1
        }
    }

    fun parseNumber(text: String): Double? {
        val trimmed = text.trim()
        // Disambiguate the thousands separator from the decimal separator. A value like
        // "70,000" or "1,234,567.5" (groups of three digits after each comma) treats the
        // commas as thousands separators and drops them; everything else treats the comma
        // as a decimal separator.
        val isThousands = trimmed.matches(Regex("""^\d{1,3}(,\d{3})+(\.\d+)?$"""))
        // Only one comma style applies per value. "70,000" becomes "70000", while "1,5" and "1,23"
        // become "1.5" and "1.23". "1,2,3" becomes "1.2.3", which the check below rejects.
        val normalized = trimmed.replace(",", if (isThousands) "" else ".")
        if (normalized.isEmpty()) return null
        if (!normalized.matches(Regex("""^[+-]?(\d+\.?\d*|\.\d+)([eE][+-]?\d+)?$"""))) return null
        val parsed = normalized.toDoubleOrNull() ?: return null
        // Overflowing input such as "1e400" parses to infinity and is rejected, so callers never
        // get NaN or infinity.
        return if (parsed.isFinite()) parsed else null
    }

    // ── Display values (stored units -> screen numbers) -----------------------

    /** Numeric display value for a stored value: divided by the reps per round for
     *  rounds-based metrics, otherwise converted to the unit system. */
    fun toDisplay(value: Double, metric: PerformanceMetric, system: PerformanceUnitSystem): Double {
        val rounds = metric.repCountOf()
        // Rounds-based values are shown as rounds, so 47 reps at 10 per round displays as 4.7.
        if (rounds != null) return value / rounds
        return toDisplayUnits(value, metric.style, system)
    }

    /** Clock-style time (m:ss[.t] or h:mm:ss[.t]). */
    fun formatClock(seconds: Double, tenths: Boolean): String {
        // Negative or non-finite times render as a dash.
        if (!seconds.isFinite() || seconds < 0) return "–"
        val total = if (tenths) roundHalfUp(seconds * 10.0) / 10.0 else roundHalfUp(seconds)
        val whole = total.toLong()
        // The tenths digit is rounded again because the subtraction can leave 0.4999... instead of
        // 0.5. Example: 3725.46 s with tenths becomes 3725.5 and renders as "1:02:05.5".
        val fractionTenths = roundHalfUp((total - whole) * 10.0).toInt()
        val hours = whole / 3600
        val minutes = (whole % 3600) / 60
        val secs = whole % 60
        // Digits and padding use Locale.US, and only the decimal separator follows the device
        // locale.
        val head = if (hours > 0) String.format(Locale.US, "%d:%02d:%02d", hours, minutes, secs)
                   else String.format(Locale.US, "%d:%02d", minutes, secs)
        // A zero tenths digit is dropped, so 65.0 shows as "1:05".
        return if (tenths && fractionTenths > 0) {
            "$head${DecimalFormatSymbols.getInstance(Locale.getDefault()).decimalSeparator}$fractionTenths"
        } else head
    }

    /** Rounds-based metrics render as "rounds + reps"; everything else is a number with its unit. */
    fun formatMetric(value: Double, metric: PerformanceMetric, system: PerformanceUnitSystem): String {
        val rounds = metric.repCountOf()
        if (rounds != null) {
            return formatRoundsAndReps(value, metric, system)
        }
        return formatWithUnitSuffix(value, metric.style, system)
    }

    /** "rounds + reps" for a rounds-based metric; otherwise the number without a unit. */
    fun formatRoundsAndReps(value: Double, metric: PerformanceMetric, system: PerformanceUnitSystem): String {
        val (r, rep) = toRoundsAndReps(value, metric) ?: return formatRaw(value, metric.style, system)
        return "$r + $rep"
    }

    fun formatWithUnitSuffix(value: Double, style: PerformanceInputStyle, system: PerformanceUnitSystem): String {
        val unit = unitLabel(style, system)
        val core = formatRaw(value, style, system)
        return if (unit.isEmpty()) core else "$core $unit"
    }

    /**
     * Rounds-based metrics show "rounds + reps", which carries no unit.
     */
    fun unitFor(metric: PerformanceMetric, system: PerformanceUnitSystem): String =
        if (metric.repCountOf() != null) "" else unitLabel(metric.style, system)

    /**
     * An X-axis window guaranteed to contain every value (and `extra` reference points
     * such as the target) with comfortable padding.
     */
    fun axisRange(values: ArrayList<Double>, extras: List<Double>, step: Double): ClosedFloatingPointRange<Double> {
        val all = (values + extras).filter { it.isFinite() }
        // With no finite values the window defaults to 0..1.
        val lo = all.minOrNull() ?: return 0.0..1.0
        val hi = all.maxOrNull() ?: return 0.0..1.0
        val s = if (step.isFinite() && step > 0) step else 0.01
        // Padding is 18% of the spread, but never less than 1% of the top value or two steps, so a
        // single value still gets a non-empty window. Example: 100 and 120 with step 0.5 give a
        // pad of 3.6 and the range 96..124.
        val pad = maxOf((hi - lo) * 0.18, maxOf(abs(hi) * 0.01, s * 2))
        // Snap the bounds onto the step grid.
        var minX = floor((lo - pad) / s + 1e-6) * s
        // Comparing with 0.0 also matches -0.0, and the reassignment stores positive zero so
        // labels never read "-0".
        if (minX == 0.0) minX = 0.0
        // Data with no negative values never gets a negative axis start.
        if (lo >= 0) minX = max(0.0, minX)
        // The 1e-6 nudge keeps a bound that already sits on the grid, up to float error, from
        // moving out a whole step.
        var maxX = ceil((hi + pad) / s - 1e-6) * s
        if (maxX == 0.0) maxX = 0.0
        return minX..maxX
    }

    /**
     * Chooses "nice" axis tick values (1/2/2.5/5 x 10^k, aligned to multiples of `step`)
     * that span [domain], aiming for about four gaps.
     */
    fun axisTicks(domain: ClosedFloatingPointRange<Double>, step: Double): List<Double> {
        val lo = domain.start
        val hi = domain.endInclusive
        if (!lo.isFinite() || !hi.isFinite()) return emptyList()
        // An empty or inverted domain yields a single tick at its start.
        if (hi <= lo) return listOf(if (lo == 0.0) 0.0 else lo)
        val s = if (step.isFinite() && step > 0) step else 0.01
        val target = 4
        val span = max(s, (hi - lo) / target)
        val magnitude = floor(log10(span))
        var tickStep = 0.0
        // Walks up at most 24 decades from the span's magnitude. Example: domain 96..124 with step
        // 0.5 gives a span of 7. The candidates 1, 2, 2.5 and 5 are too small, and 10 fits as 20
        // steps, so the ticks are 100, 110 and 120.
        outer@ for (i in 0 until 24) {
            val decade = 10.0.pow(magnitude + i)
            val bands = listOf(1.0, 2.0, 2.5, 5.0)
            val snapped = bands.iterator()
            while (snapped.hasNext()) {
                val d = snapped.next() * decade
                val units = d / s
                // A candidate must cover the span, within a small float tolerance, and be a whole,
                // nonzero multiple of the step, so every tick lands on a value the step can
                // produce.
                if (d >= span * 0.999999 && Math.rint(units) >= 1.0 && abs(units - Math.rint(units)) < 1e-6) {
                    tickStep = d
                    break@outer
                }
            }
        }
        // When no candidate qualifies, the span rounded up to the step grid is used instead.
        if (tickStep <= 0.0) tickStep = ceil(span / s - 1e-6) * s
        // Count the ticks first; when none fit or there are more than twice the target
        // number of gaps, fall back to the two endpoints snapped to the step.
        var i = ceil(lo / tickStep - 1e-6)
        val last = floor(hi / tickStep + 1e-6)
        // Falls back when no tick falls inside the domain or when more than eight gaps would
        // result.
        if (!tickStep.isFinite() || i > last || (last - i) > target * 2) {
            // Endpoints are snapped to the step, and -0.0 becomes 0.0 so no "-0" label appears.
            // Equal endpoints collapse to one tick.
            return listOf(lo, hi).map { v -> val t = Math.rint(v / s) * s; if (t == 0.0) 0.0 else t }.let {
                if (it[0] == it[1]) listOf(it[0]) else it
            }
        }
        val out = mutableListOf<Double>()
        while (i <= last + 1e-9) {
            var value = i * tickStep
            if (value == 0.0) value = 0.0
            out += value
            i += 1.0
        }
        return out
    }

    // ── Rounds & reps ----------------------------------------------------------

    /**
     * Reps per round for a rounds-and-reps metric, or null when the metric isn't
     * rounds-based or reps per round is unset.
     */
    private fun PerformanceMetric.repCountOf(): Double? =
        if (style == PerformanceInputStyle.RoundsAndReps) repsPerRound?.takeIf { it > 0 }?.toDouble() else null

    /** Round to nearest, half up (≥ .5 → up). */
    private fun roundHalfUp(value: Double): Double =
        BigDecimal(value.toString()).setScale(0, RoundingMode.HALF_UP).toDouble()

    /** Split a total rep count into (rounds, reps). Rounds and reps are integers. */
    fun toRoundsAndReps(value: Double, metric: PerformanceMetric): Pair<Int, Int>? {
        // repCountOf returns null unless reps per round is positive.
        val rounds = metric.repCountOf() ?: return null
        if (!value.isFinite() || value < 0) return null
        // Rounds half up first, so 46.5 reps counts as 47. Example: 47 reps at 10 per round gives
        // "4 + 7".
        val r = roundHalfUp(value).toInt()
        val perRound = rounds.toInt()
        return (r / perRound) to (r % perRound)
    }

    /** Stored value -> number in the unit system, without a unit. */
    fun formatRaw(value: Double, style: PerformanceInputStyle, system: PerformanceUnitSystem): String {
        val name = toDisplayUnits(value, style, system)
        return when (style) {
            PerformanceInputStyle.Seconds -> formatNumber(name, 2, trimZeros = false)
            PerformanceInputStyle.Clock -> formatClock(name, tenths = true)
            PerformanceInputStyle.Reps,
            PerformanceInputStyle.RoundsAndReps -> formatNumber(name, 0, trimZeros = true)
            PerformanceInputStyle.JumpHeight -> formatNumber(name, 1, trimZeros = true)
            PerformanceInputStyle.JumpDistance -> if (system == PerformanceUnitSystem.Imperial) formatFeetInches(
                name,
                false
            ) else formatNumber(name, 2, trimZeros = false)
            PerformanceInputStyle.Mass -> formatNumber(name, 1, trimZeros = true)
            PerformanceInputStyle.Speed -> if (system == PerformanceUnitSystem.Imperial) formatNumber(name, 2, trimZeros = false) else formatNumber(name, 1, trimZeros = false)
        }
    }

    /** Rounds half up to [maxFraction] digits; values of 10,000 or more get thousands grouping. */
    fun formatNumber(value: Double, maxFraction: Int, trimZeros: Boolean): String {
        if (!value.isFinite()) return "–"
        // Built from the double's decimal string, so 0.285 rounds to 0.29 rather than following
        // its binary expansion down to 0.28.
        var bd = BigDecimal(value.toString()).setScale(maxFraction, RoundingMode.HALF_UP)
        if (trimZeros) {
            // Zero is built at scale 0 so it prints as "0". stripTrailingZeros turns 100 into
            // 1E+2, which the next line restores to scale 0.
            bd = if (bd.signum() == 0) BigDecimal(BigInteger.ZERO, 0) else bd.stripTrailingZeros()
            if (bd.scale() < 0) bd = bd.setScale(0)
        }
        // A value that rounds to zero loses its sign, so -0.001 never prints as "-0.0".
        val plain = if (bd.signum() == 0) bd.abs().toPlainString() else bd.toPlainString()
        val negative = plain.startsWith("-")
        val unsigned = plain.removePrefix("-")
        val intPart = unsigned.substringBefore('.')
        val fracPart = unsigned.substringAfter('.', "")
        val symbols = DecimalFormatSymbols.getInstance(Locale.getDefault())
        val groupedInt = if (kotlin.math.abs(value) >= 10_000) {
            // Groups from the right by reversing the digits. Example: "1234567" becomes
            // "1,234,567" with a comma separator.
            intPart.reversed().chunked(3).joinToString(symbols.groupingSeparator.toString()).reversed()
        } else {
            intPart
        }
        val body = if (fracPart.isEmpty()) groupedInt else "$groupedInt${symbols.decimalSeparator}$fracPart"
        return if (negative) "-$body" else body
    }

    /**
     * Format inches as feet and inches (e.g. `5' 3.5"`), rounded to whole inches or to
     * half inches, so the inches always match the feet.
     */
    private fun formatFeetInches(inches: Double, wholeInches: Boolean): String {
        if (!inches.isFinite() || inches < 0) return "–"
        val step = if (wholeInches) 1.0 else 0.5
        // Rounds before splitting so the inches never reach 12. Example: 71.9 in rounded to the
        // half inch is 72, shown as 6' 0", and 63.4 becomes 63.5, shown as 5' 3.5".
        val total = roundHalfUp(inches / step) * step
        val feet = (total / 12).toInt()
        val remainder = total - feet * 12
        return "$feet' ${formatNumber(remainder, 1, trimZeros = true)}\""
    }

    /** Structured per-side breakdown with labels, e.g. "Left 5 · Right 5" or "Left 3 + 5 · Right 5 + 5". */
    fun formatSides(
        sides: PerformanceSides,
        metric: PerformanceMetric,
        system: PerformanceUnitSystem,
        leftLabel: String,
        rightLabel: String,
    ): String {
        val parts = mutableListOf<String>()
        // A missing side is left out, and with both sides missing the result is empty.
        sides.left?.let { parts += "$leftLabel ${formatRoundsAndReps(it.toDouble(), metric, system)}" }
        sides.right?.let { parts += "$rightLabel ${formatRoundsAndReps(it.toDouble(), metric, system)}" }
        return parts.joinToString(" · ")
    }

    /** Like [formatSides] but appends a single trailing unit after the breakdown. */
    fun formatSidesWithUnit(sides: PerformanceSides, metric: PerformanceMetric, system: PerformanceUnitSystem): String {
        // formatSides falls back to a unitless number for metrics that aren't rounds-based, so the
        // unit is added once here.
        val body = formatSides(sides, metric, system, "Left", "Right")
        val unit = unitFor(metric, system)
        return if (unit.isEmpty()) body else "$body $unit"
    }

    /** Magnitude of a difference with its unit; clock values under a minute read in seconds. */
    private fun formatDisplay(value: Double, style: PerformanceInputStyle, system: PerformanceUnitSystem): String =
        when (style) {
            PerformanceInputStyle.Clock ->
                if (value >= 60.0) formatClock(value, tenths = true) else "${formatNumber(value, 1, trimZeros = true)} s"
            // Jump distance differences read in cm or inches rather than metres or feet and
            // inches.
            PerformanceInputStyle.JumpDistance ->
                if (system == PerformanceUnitSystem.Imperial) "${formatNumber(value / 2.54, 1, trimZeros = true)} in"
                else "${formatNumber(value, 1, trimZeros = true)} cm"
            else -> {
                val text = formatRaw(value, style, system)
                val unit = unitLabel(style, system)
                if (unit.isEmpty()) text else "$text $unit"
            }
        }

    /** True when [text] contains no nonzero digit. */
    private fun showsOnlyZero(text: String): Boolean =
        text.none { Character.isDigit(it) && Character.getNumericValue(it) != 0 }

    /** True when the formatted delta magnitude represents zero, so callers can show "±"
     *  independent of sign (a near-zero negative like -0.004 must not render "-0"). */
    fun isZeroDelta(value: Double, metric: PerformanceMetric, system: PerformanceUnitSystem): Boolean {
        val style = if (metric.style == PerformanceInputStyle.RoundsAndReps) PerformanceInputStyle.Reps else metric.style
        // Only digits are checked, so unit labels don't matter, and the dash used for non-finite
        // values also counts as zero.
        return showsOnlyZero(formatDisplay(abs(value), style, system))
    }

    /** Signed display difference, e.g. "+5" / "−2:15" / "±0". */
    fun formatDelta(value: Double, metric: PerformanceMetric, system: PerformanceUnitSystem): String {
        // Rounds-and-reps differences are shown as a plain rep count, not as "rounds + reps".
        val style = if (metric.style == PerformanceInputStyle.RoundsAndReps) PerformanceInputStyle.Reps else metric.style
        val mag = formatDisplay(abs(value), style, system)
        // A magnitude that displays as zero gets "±", so near-zero negatives from
        // rounding never render as "−0".
        val isZero = showsOnlyZero(mag)
        val sign = when {
            isZero -> "±"
            value > 0 -> "+"
            else -> "−"
        }
        return "$sign$mag"
    }

    /** Stored value -> display string without a unit, in stored units. */
    fun formatValue(value: Double, metric: PerformanceMetric, system: PerformanceUnitSystem): String {
        val rounds = metric.repCountOf()
        if (rounds != null) return formatNumber(value, 1, trimZeros = true)
        return when (metric.style) {
            PerformanceInputStyle.Seconds -> formatNumber(value, 2, trimZeros = true)
            PerformanceInputStyle.Clock -> formatClock(value, tenths = false)
            PerformanceInputStyle.Reps,
            PerformanceInputStyle.RoundsAndReps -> formatNumber(value, 0, trimZeros = true)
            PerformanceInputStyle.JumpHeight -> formatNumber(value, 1, trimZeros = true)
            PerformanceInputStyle.JumpDistance -> if (system == PerformanceUnitSystem.Imperial) formatFeetInches(value, true) else formatNumber(value, 2, trimZeros = true)
            PerformanceInputStyle.Mass -> formatNumber(value, 1, trimZeros = true)
            PerformanceInputStyle.Speed -> formatNumber(value, 1, trimZeros = true)
        }
    }
}
