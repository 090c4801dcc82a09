package com.ralnodor.app.feature.calendar

import app.data2.WorkoutFull

/**
 * Deletes a single workout without checking for later series members.
 */
internal suspend fun deleteWorkout(
    workout: WorkoutFull,
    vm: CalendarViewModel2,
    haptics: HapticHelper,
) {
    // Unlike confirmAndDelete, this deletes even when later series members exist.
    val couldNotUndo = vm.store.show(CalendarActions.delete(workout))
    if (couldNotUndo)
        haptics.performReject()
}
