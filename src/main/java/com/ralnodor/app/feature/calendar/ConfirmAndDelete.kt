package com.ralnodor.app.feature.calendar

import androidx.compose.runtime.MutableState
import app.data2.WorkoutFull

/**
 * Deletes [workout] unless later members of its series exist; in that case the
 * workout is stored in [seriesDelete] instead.
 */
internal suspend fun confirmAndDelete(
    workout: WorkoutFull,
    vm: CalendarViewModel2,
    haptics: HapticHelper,
    seriesDelete: MutableState<WorkoutFull?>,
) {
    // When later members exist, nothing is deleted here; the workout only goes into seriesDelete.
    val hasLater = CalendarActions.hasLaterSeriesMembers(workout.workout)
    if (hasLater) {
        seriesDelete.value = workout
    } else {
        // Reject haptics fire only when show returns true.
        val couldNotUndo = vm.store.show(CalendarActions.delete(workout))
        if (couldNotUndo)
            haptics.performReject()
    }
}
