package com.ralnodor.app.feature.workout

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import com.ralnodor.app.AppContainer
import com.ralnodor.app.nav.Tab
import com.ralnodor.app.nav.TabNavigator
import app.data2.WorkoutFull
import java.time.Duration
import java.time.LocalDate
import java.time.LocalDateTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * Decides which day and workout the Workout tab shows, and refreshes it when
 * the day rolls over while the app is in the foreground.
 */
@OptIn(ExperimentalCoroutinesApi::class)
object WorkoutSessionCoordinator {

    /** Day whose workouts are shown. */
    private val selectedDate = MutableStateFlow<LocalDate?>(LocalDate.now())

    /** Id of the workout to focus within the selected day. */
    private val selectedWorkoutId = MutableStateFlow<String?>(null)

    /** Active the user pointed us at. null = show nothing. */
    private val activeWorkoutId = MutableStateFlow<String?>(null)

    /** Workouts of the selected day, with the focused one. */
    private val dayWorkoutsState = MutableSharedFlow<DayWorkouts>(replay = 1)

    /** Last day that was shown; the rollover timer is based on it. */
    private var lastSeenDate: LocalDate = LocalDate.now()

    fun start() {
        // Workout picked from another tab: show it for today.
        CoroutineScope(Dispatchers.Default).launch {
            TabNavigator.pendingWorkoutIdFlow
                .filterNotNull()
                .collect { workoutId ->
                    show(workoutId, LocalDate.now())
                }
        }

        // Mirror the focused workout only while the Workout tab is current.
        CoroutineScope(Dispatchers.Default).launch {
            TabNavigator.currentTabFlow
                .collect { tab ->
                    activeWorkoutId.value = if (tab == Tab.Workout) selectedWorkoutId.value else null
                }
        }

        // Load the selected day's workouts and pick the focused one.
        CoroutineScope(Dispatchers.Default).launch {
            selectedDate.flatMapLatest { date ->
                val repo = AppContainer.workouts
                // selectedDate starts non-null and show() only sets non-null dates. flatMapLatest
                // drops the previous day's observation.
                repo.observeWorkoutsByDate(date!!).map { workouts -> date to workouts }
            }.combine(selectedWorkoutId) { (date, workouts), id ->
                DayWorkouts(
                    date = date,
                    workouts = workouts,
                    current = workouts.firstOrNull { it.workout.id == id } ?: workouts.firstOrNull(),
                    isLoaded = true,
                )
            }.collect { dw ->
                dayWorkoutsState.emit(dw)
            }
        }

        // Clear the active workout when the shown day changes.
        CoroutineScope(Dispatchers.Default).launch {
            var previous: DayWorkouts? = null

            // previous starts null, so the first emission always clears the active workout.
            dayWorkoutsState.collect { dayWorkouts ->
                if (previous?.date != dayWorkouts.date) {
                    activeWorkoutId.value = null
                }
                previous = dayWorkouts
            }
        }

        // TIMER: fires at 1 AM on the day after lastSeenDate, checking at least
        // once a minute and at most once an hour; rolls over only while the app
        // is in the foreground.
        CoroutineScope(Dispatchers.Default).launch {
            while (true) {
                val now = LocalDateTime.now()
                // The target is 01:00 on the day after lastSeenDate. For example, if lastSeenDate
                // is day D, the refresh is due at D+1 01:00.
                val rollover = lastSeenDate.plusDays(1).atStartOfDay().plusHours(1)
                // A past rollover gives a negative duration, which is clamped to one minute. A
                // rollover three hours away waits one hour and then recomputes.
                val ms = Duration.between(now, rollover).toMillis()
                    .coerceIn(60_000L, 60 * 60 * 1000L)
                kotlinx.coroutines.delay(ms)
                // The one-hour cap can wake the loop before the rollover, so the time is checked
                // again here.
                if (!LocalDateTime.now().isBefore(rollover)) {
                    // In the background lastSeenDate is not advanced, so once the rollover has
                    // passed, the loop wakes every minute until the app is started again.
                    if (ProcessLifecycleOwner.get().lifecycle.currentState
                            .let { it.isAtLeast(Lifecycle.State.STARTED) }) {
                        dayRolledOverWhileOpen()
                    }
                }
            }
        }
    }

    /** Shows [date] with [workoutId] focused. */
    private suspend fun show(workoutId: String?, date: LocalDate) {
        selectedDate.value = date
        selectedWorkoutId.value = workoutId
    }

    /** Moves the shown day to today after the day changed while the app was open. */
    private suspend fun dayRolledOverWhileOpen() {
        val today = LocalDate.now()
        // This must be set before show(). Otherwise the rollover stays in the past and the refresh
        // repeats every minute.
        lastSeenDate = today
        // The focused id is kept across days. If the new day lacks it, the first workout is shown.
        show(selectedWorkoutId.value, today)
    }
}

/**
 * Workouts of one day, with the one currently focused.
 */
private data class DayWorkouts(
    val date: LocalDate?,
    val workouts: List<WorkoutFull>,
    val current: WorkoutFull?,
    val isLoaded: Boolean,
)
