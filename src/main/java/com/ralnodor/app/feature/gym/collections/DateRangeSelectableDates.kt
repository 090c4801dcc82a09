/*
 * Restricts a picker to the span from startDate to endDate inclusive. Days are compared by
 * UTC-midnight epoch millis and years by year number, and endDate must be non-null because both
 * checks use !!.
 */
package com.ralnodor.app.feature.gym.collections

import androidx.compose.material3.s0
import java.time.LocalDate
import java.time.ZoneOffset

class DateRangeSelectableDates(val startDate: LocalDate, val endDate: LocalDate?) : s0 {
    override fun a(utcTimeMillis: Long): Boolean {
        val start = startDate.atStartOfDay().toInstant(ZoneOffset.UTC).toEpochMilli()
        val end = endDate!!.atStartOfDay().toInstant(ZoneOffset.UTC).toEpochMilli()
        return utcTimeMillis in start..end
    }

    override fun b(year: Int): Boolean = year in startDate.year..endDate!!.year
}
