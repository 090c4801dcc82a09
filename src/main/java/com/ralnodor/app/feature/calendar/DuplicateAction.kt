/*
 * Suspending callback that copies the Duplicate marker's workout to date and, on success, moves
 * the calendar to that date.
 */
package com.ralnodor.app.feature.calendar

import kotlinx.coroutines.CoroutineScope
import java.time.LocalDate
import java.time.YearMonth

class DuplicateAction(private val current: CalendarMarker, private val date: LocalDate, private val haptics: HapticHelper, private val vm: CalendarViewModel) :
    suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        val full = (current as Duplicate).full
        // A null result means no copy was made, so selection and month stay unchanged.
        if (CalendarActions.duplicate(full, date) != null) {
            haptics.performLightHaptic()
            vm.selectedDate.value = date
            // Paging to the month containing date keeps the copy visible.
            vm.displayedMonth.value = YearMonth.from(date)
        }
    }
}
