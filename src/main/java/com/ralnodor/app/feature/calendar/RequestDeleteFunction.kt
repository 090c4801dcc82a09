/*
 * Handles a delete request for a workout inside the given scope, either opening a series choice or
 * deleting at once.
 */
package com.ralnodor.app.feature.calendar

import androidx.compose.runtime.MutableState
import app.data2.WorkoutFull
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class RequestDeleteFunction(private val scope: CoroutineScope, private val vm: com.ralnodor.app.feature.calendar.CalendarViewModel, private val haptics: HapticHelper, private val modal: MutableState<CalendarMarker?>) :
    (WorkoutFull) -> Unit {
    override operator fun invoke(full: WorkoutFull) {
        // Work runs in scope, so invoke returns before the check or the deletion completes.
        scope.launch{
            // A workout followed by later series members lets the user choose how much to delete
            if  (CalendarActions.hasLaterSeriesMembers(full.workout)) {
            // Stores the SeriesDelete marker that DeleteAction and DeleteSeriesAction cast to.
            modal.value = SeriesDelete(full)
            // Returning skips the direct delete, leaving the choice to the modal.
            return@launch
        }
            // Same delete path as DeleteAction, used when no later series members exist.
            if (vm.calendarSync.show(CalendarActions.delete(full))) {
            haptics.performReject()
        }
        }
    }
}
