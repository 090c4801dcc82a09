package app.gym.model

import java.time.LocalDate
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlin.comparisons.compareValuesBy

/** A single calendar-month dues period, year and month only. */
data class GymDuesPeriod(
    val year: Int,
    val month: Int, // 1-12
) : Comparable<GymDuesPeriod> {

    /** "May 2026" (locale-aware via java.time). */
    fun displayName(): String =
        YearMonth.of(year, month).format(DateTimeFormatter.ofPattern("MMMM yyyy", Locale.getDefault()))

    /** Stable, zero-padded key `"YYYY-MM"` that sorts lexically. */
    fun key(): String = String.format(Locale.US, "%04d-%02d", year, month)

    /** Chronological (oldest→newest) ordering — year, then month. */
    override fun compareTo(other: GymDuesPeriod): Int =
        compareValuesBy(this, other, { it.year }, { it.month })

    /**
     * The empty companion object lets extension factories be declared on GymDuesPeriod.Companion.
     */
    companion object {
        /** The calendar month containing today. */
        fun currentPeriod(): GymDuesPeriod {
            // now() reads the system clock in the default time zone, so near a month boundary the
            // period depends on the device's zone.
            val d = LocalDate.now()
            // monthValue is 1-12, matching the month field.
            return GymDuesPeriod(d.year, d.monthValue)
        }
    }
}
