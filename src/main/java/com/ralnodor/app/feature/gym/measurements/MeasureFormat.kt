package com.ralnodor.app.feature.gym.measurements

import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

/** Number, date and unit formatting for measurements. */
object MeasureFormat {

    /**
     * Matches a whole string of two or three digits: "72" and "120" match, "7" and "1200" do not.
     */
    val DIGITS_REGEX = Regex("^\\d{2,3}$")
    /**
     * Locale.US keeps month names in English whatever the device locale.
     */
    val DATE_FORMAT = DateTimeFormatter.ofPattern("MMM d, yyyy", Locale.US)

    /** The calendar day from an ISO timestamp or date string, or null if unreadable. */
    fun parseDate(value: String?): LocalDate? =
        runCatching { LocalDate.parse(value?.take(10)) }.getOrNull()

    /** Formats an ISO date as e.g. "Jun 1, 2026", or returns the input unchanged. */
    fun formatDate(day: String): String =
        parseDate(day)?.format(DATE_FORMAT) ?: day

    /** One decimal place, for values that can be fractional. */
    fun formatDecimal(value: Double): String =
        java.lang.String.format(Locale.US, "%.1f", value)

    /** Rounds to one decimal when decimals is 1, otherwise to two; halves round up. */
    fun roundTo(value: Double, decimals: Int): Double {
        // Any decimals other than 1, including 0, gives two places.
        val factor = if (decimals == 1) 10.0 else 100.0
        // Halves round up: 72.46 becomes 724.6, then 725, then 72.5.
        return Math.round(value * factor) / factor
    }

    /** Converts a stored (metric) value to the display units. */
    fun convertUnits(value: Double, kind: MeasureKind, units: MeasureUnits): Double {
        // Counts become whole numbers in both unit systems; Percent is only rounded below.
        if (kind == MeasureKind.Count) return Math.round(value).toDouble()
        var out = value
        if (units == MeasureUnits.Imperial) {
            when (kind) {
                // 80 kg gives 176.37, shown as 176.4 lb; 100 cm gives 39.37, shown as 39.4 in.
                MeasureKind.Weight -> out = value * 2.2046226218
                MeasureKind.Length -> out = value / 2.54
                else -> Unit
            }
        }
        return roundTo(out, 1)
    }

    fun unitSymbol(kind: MeasureKind, units: MeasureUnits): String = when (kind) {
        MeasureKind.Weight -> if (units == MeasureUnits.Imperial) "lb" else "kg"
        MeasureKind.Length -> if (units == MeasureUnits.Imperial) "in" else "cm"
        MeasureKind.Percent -> "%"
        MeasureKind.Count -> "bpm"
    }

    fun formatMeasure(value: Double, kind: MeasureKind, units: MeasureUnits): String {
        val converted = convertUnits(value, kind, units)
        // Counts print without decimals, e.g. "62 bpm". Percents print with no space, e.g.
        // "18.5%".
        val number = if (kind == MeasureKind.Count) Math.round(converted).toString() else formatDecimal(converted)
        return if (kind == MeasureKind.Percent) "$number%" else "$number ${unitSymbol(kind, units)}"
    }
}
