/*
 * Turns day counts and performance values into labels and derived numbers. relativeDate and
 * cadenceLabel group day spans into wording, using roundToInt, which rounds halves up. paceFor
 * gets an event distance from distanceMeters and hands it to createPace, which gives no pace when
 * the pace unit equals the event distance. The distance table is the only shared data.
 */
package com.ralnodor.app.feature.prs.model

import app.util.AppHelpers
import java.time.LocalDate
import kotlin.math.abs

/**
 * Relative date, metric maths and pace derivation.
 */
object PerformanceHelper {

    /** Reference distances (metres) for run, row and ski events. */
    val distances: Map<String, Double> = mapOf(
        "run.400m" to 400.0,
        "run.800m" to 800.0,
        "run.mile" to 1609.344,
        "run.1_5mile" to 2414.016,
        "run.5k" to 5000.0,
        "row.500m" to 500.0,
        "row.2k" to 2000.0,
        "ski.1k" to 1000.0,
    )

    /** "10 days ago" style label. */
    fun relativeDate(since: LocalDate): String {
        val today = LocalDate.now()
        // A date in the future gives a negative span, which is clamped to 0 and shows "Today".
        val days = AppHelpers.daysBetween(since, today).coerceAtLeast(0L).toInt()
        return when {
            days == 0 -> "Today"
            days == 1 -> "Yesterday"
            days < 14 -> "$days days ago"
            // For example, 20 days gives 20/7 = 2.86, shown as "3 weeks ago".
            days < 60 -> "${roundToInt(days / 7.0)} weeks ago"
            // For example, 729 days gives 23.95, shown as "24 months ago". From 730 days on,
            // 730/365.25 = 2.0 gives "2 years ago".
            days < 730 -> "${maxOf(2, roundToInt(days / 30.44))} months ago"
            else -> "${roundToInt(days / 365.25)} years ago"
        }
    }

    /** Average spacing between days as "~N days", "~N weeks" or "~N months". */
    fun cadenceLabel(days: ArrayList<PerformanceDayBest>): String? {
        // Fewer than two days gives null. Otherwise the list is read as ordered, spanning from
        // first to last: 3 days across a 14-day span average 7, giving "~7 days".
        if (days.size < 2) return null
        val span = AppHelpers.daysBetween(days.first().day, days.last().day)
        val average = span.toDouble() / (days.size - 1)
        return when {
            average < 1.5 -> "~1 day"
            average < 10.0 -> approximateCount(roundToInt(average), "day")
            average < 60.0 -> approximateCount(roundToInt(average / 7), "week")
            else -> approximateCount(roundToInt(average / 30.44), "month")
        }
    }

    fun approximateCount(count: Int, noun: String): String =
        "~$count $noun${if (count == 1) "" else "s"}"

    /** Epley estimate: 1RM = weight · (1 + reps / 30). */
    fun estimateOneRepMax(weight: Double, reps: Int): Double? {
        // The estimate is given only for 2 to 12 reps. For example, 100 kg for 5 reps gives 1.1667
        // × 100 = 116.67.
        if (reps < 2 || reps > 12 || weight <= 0) return null
        return (1.0 + reps / 30.0) * weight
    }

    /** Distance in metres for a metric key, including sprint yard variants. */
    fun distanceMeters(key: String): Double? {
        distances[key]?.let { return it }
        val parts = key.split(".")
        if (parts.size != 2) return null
        if (parts[0] != "sprint" && parts[0] != "fly") return null
        val suffix = parts[1]
        if (suffix.endsWith("yd")) {
            // For example, "sprint.40yd" gives 40 × 0.9144 = 36.576 m. A non-numeric prefix gives
            // null.
            return suffix.dropLast(2).toDoubleOrNull()?.times(0.9144)
        }
        // For example, "fly.30m" gives 30.0 m.
        if (suffix.endsWith("m")) {
            return suffix.dropLast(1).toDoubleOrNull()?.times(1.0)
        }
        return null
    }

    fun paceFor(
        value: Double,
        key: String,
        system: PerformanceUnitSystem,
    ): Pace? {
        if (value <= 0) return null
        val meters = distanceMeters(key) ?: return null
        if (key.startsWith("row.") || key.startsWith("ski.")) {
            // For example, row.2k in 420 s gives 420 / 2000 × 500 = 105 s per /500m.
            return createPace(meters, value, 500.0, "/500m", showsTenths = true)
        }
        if (key.startsWith("run.")) {
            val (unitMeters, label) = when (system) {
                PerformanceUnitSystem.Imperial -> 1609.344 to "/mi"
                else -> 1000.0 to "/km"
            }
            // When the event distance equals the pace unit (a mile run under Imperial), createPace
            // returns null and a /400m pace is used. For example, 360 s gives about 89.5 s per 400
            // m.
            createPace(meters, value, unitMeters, label, showsTenths = false)?.let { return it }
            return createPace(meters, value, 400.0, "/400m", showsTenths = true)
        }
        // Sprint and fly keys have a distance but no pace prefix, so they end here with null.
        return null
    }

    fun createPace(
        distanceMeters: Double,
        elapsedSeconds: Double,
        unitMeters: Double,
        unitLabel: String,
        showsTenths: Boolean,
    ): Pace? {
        // This allows a 1 m tolerance, so row.500m has no /500m pace.
        if (abs(distanceMeters - unitMeters) <= 1.0) return null
        val secondsPerUnit = elapsedSeconds / distanceMeters * unitMeters
        return Pace(secondsPerUnit, unitLabel, showsTenths)
    }

    /** Parses a trailing `1rm`/`3rm` style key suffix. */
    fun parseRepMax(key: String): Int? {
        // Format: lift.<slug>.<N>rm
        if (!key.startsWith("lift.") || !key.endsWith("rm")) return null
        // For example, "lift.back_squat.3rm" becomes "3rm", then "3", then 3. A non-numeric count
        // gives null.
        return key.substringAfterLast('.').dropLast(2).toIntOrNull()
    }

    /**
     * Halves round upward: 2.5 gives 3, and -2.5 gives -2.
     */
    fun roundToInt(value: Double): Int = kotlin.math.floor(value + 0.5).toInt()
}
