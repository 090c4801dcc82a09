/*
 * Suspending callback matching DeleteAction except that it calls CalendarActions.deleteSeries on
 * the SeriesDelete marker's workout.
 */
package com.ralnodor.app.feature.calendar

import kotlinx.coroutines.CoroutineScope

class DeleteSeriesAction(private val current: CalendarMarker, private val vm: com.ralnodor.app.feature.calendar.CalendarViewModel, private val haptics: HapticHelper) :
    suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // Haptics fire only when show returns true; a false result gives no feedback.
        if (vm.calendarSync.show(CalendarActions.deleteSeries((current as SeriesDelete).full))) {
            haptics.performReject()
        }
    }
}
