/*
 * Checks that invoking DeferredActionRunner reads the weekday set and the epoch-day end from its
 * two untyped states. It then calls the confirm callback with that set and the end turned back
 * into a LocalDate.
 */
package com.ralnodor.app.feature.calendar

import androidx.compose.runtime.mutableStateOf
import java.time.DayOfWeek
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Test

class DeferredActionRunnerTest {

    @Test
    fun repeatSaveHandsTheChosenWeekdaysAndTheEpochDayEndToConfirm() {
        val weekdays = mutableStateOf<Any?>(setOf(DayOfWeek.MONDAY, DayOfWeek.FRIDAY))
        // The end date state holds an epoch day, as the date picker writes it.
        val end = mutableStateOf<Any?>(LocalDate.of(2026, 3, 31).toEpochDay())
        var confirmed: Pair<Set<DayOfWeek>, LocalDate>? = null
        val onConfirm = { days: Set<DayOfWeek>, until: LocalDate -> confirmed = days to until }
        // The trailing call runs the runner once; the end is passed as a Long and must reach
        // onConfirm as a LocalDate.
        DeferredActionRunner(onConfirm, weekdays, end, 4)()
        assertEquals(setOf(DayOfWeek.MONDAY, DayOfWeek.FRIDAY) to LocalDate.of(2026, 3, 31), confirmed)
    }
}
