package util

import java.time.LocalDate
import java.time.temporal.ChronoUnit

object Dates {
    /** Whole days from [start] to [end]; negative when [end] comes first. */
    @JvmStatic
    fun daysBetween(start: LocalDate, end: LocalDate): Long = ChronoUnit.DAYS.between(start, end)
}
