/*
 * Keeps shared workout state current when the app returns to the foreground: onStart advances a
 * running rest timer and moves the selection to today after a day change, using the stop time that
 * onStop saves in the coordinator.
 */
package com.ralnodor.app.feature.workout

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import java.time.LocalDate

class WorkoutDayRefreshObserver : DefaultLifecycleObserver {
    override fun onStart(owner: LifecycleOwner) {
        // Update a running rest timer
        if (RestTimerManager.state.value.isRunning) {
            RestTimerManager.tick()
            // If still running after the tick, schedule its alarm again
            if (RestTimerManager.state.value.isRunning)
                RestTimerManager.deadlineMillis?.let(RestTimerManager::scheduleAlarm)
        }
        val nowMillis = System.currentTimeMillis()
        val actualToday = LocalDate.now()
        // Return unless today is later than the last date seen, so repeated starts on the same day
        // change nothing.
        if (!actualToday.isAfter(WorkoutSessionCoordinator.lastSeenDate)) return
        // A null stop time skips the one-hour guard.
        val stoppedAt = WorkoutSessionCoordinator.lastStoppedAt
        // Less than 1 hour since we stopped → don't jump days
        if (stoppedAt != null && nowMillis - stoppedAt < 3_600_000L) return

        val wasOnToday = WorkoutSessionCoordinator.selectedDate.value ==
                WorkoutSessionCoordinator.lastSeenDate
        WorkoutSessionCoordinator.lastSeenDate = actualToday
        // lastSeenDate still advances, but a user viewing some other day keeps it; only a
        // selection left on the old day follows to today.
        if (!wasOnToday) return

        WorkoutSessionCoordinator.selectedDate.value = actualToday
        WorkoutSessionCoordinator.selectedWorkoutId.value = null
        WorkoutSessionCoordinator.pendingCalendarDate.value = null
    }

    override fun onStop(owner: LifecycleOwner) {
        WorkoutSessionCoordinator.lastStoppedAt = System.currentTimeMillis()
    }
}
