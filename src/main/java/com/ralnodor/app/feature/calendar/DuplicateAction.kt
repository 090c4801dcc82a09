package com.ralnodor.app.feature.calendar

import kotlinx.coroutines.CoroutineScope
import java.time.LocalDate
import java.time.YearMonth

class DuplicateAction(private val current: CalendarModal, private val date: LocalDate, private val haptics: Haptics, private val vm: CalendarViewModel) :
    suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // The cast throws unless the modal is a DuplicateModal.
        val full = (current as DuplicateModal).full
        // A null result skips the haptic and leaves selection and month unchanged.
        if (CalendarActions.duplicate(full, date) != null) {
            haptics.performClockTick()
            vm.selectedDate.value = date
            // Moving the month with the date keeps the selected date on screen.
            vm.displayedMonth.value = YearMonth.from(date)
        }
    }
}
