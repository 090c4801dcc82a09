/*
 * Suspending callback that deletes the workout held by a SeriesDelete marker and plays reject
 * haptics when calendarSync reports it shown.
 */
package com.ralnodor.app.feature.calendar

import kotlinx.coroutines.CoroutineScope

class DeleteAction(private val current: CalendarMarker, private val vm: com.ralnodor.app.feature.calendar.CalendarViewModel, private val haptics: HapticHelper) :
    suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // The cast requires current to be a SeriesDelete, otherwise it throws.
        if (vm.calendarSync.show(CalendarActions.delete((current as SeriesDelete).full))) {
            haptics.performReject()
        }
    }
}
