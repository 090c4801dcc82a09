/*
 * Wraps one LocalDate as a CalendarTag, printed as New(day=...).
 */
package com.ralnodor.app.feature.calendar

import java.time.LocalDate

data class CalendarDay(val day: LocalDate) : CalendarTag {
    override fun toString(): String = "New(day=$day)"
}
