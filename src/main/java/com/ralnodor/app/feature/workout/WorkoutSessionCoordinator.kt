package com.ralnodor.app.feature.workout

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import com.ralnodor.app.AppContainer
import com.ralnodor.app.nav.AppTab as Tab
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
import com.ralnodor.app.nav.AppTab
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.update

/**
 * Decides which day and workout the Workout tab shows, and refreshes it when
 * the day rolls over while the app is in the foreground.
 */
@OptIn(ExperimentalCoroutinesApi::class)
object WorkoutSessionCoordinator {
    /** Active the user pointed us at. null = show nothing. */
    private val activeWorkoutId = MutableStateFlow<String?>(null)

    val selectedDate = MutableStateFlow(LocalDate.now())
    val selectedDateFlow = selectedDate.asStateFlow()

    val selectedWorkoutId = MutableStateFlow<String?>(null)
    val selectedWorkoutIdFlow = selectedWorkoutId.asStateFlow()

    /** Calendar date to restore when the workout screen closes. Set when navigating TO a workout. */
    val pendingCalendarDate = MutableStateFlow<LocalDate?>(null)
    val pendingCalendarDateFlow = pendingCalendarDate.asStateFlow()

    /**
     * The tab visible before entering Workout. Used by [restoreCalendarDate] so the
     * calendar date is only restored when the calendar was that tab.
     */
    var currentTab: AppTab = AppTab.Calendar

    private val dayWorkoutsState = MutableStateFlow(
        DayWorkouts(
            date = LocalDate.now(),
            workouts = emptyList(),
            current = null,
            loaded = false,
        )
    )
    val dayWorkoutsFlow = dayWorkoutsState.asStateFlow()

    val workoutRequestState = MutableStateFlow<SummaryRequest?>(null)
    val workoutRequestFlow = workoutRequestState.asStateFlow()

    /**
     * Ids whose summary was already shown. WorkoutFinishDetector uses add's result to show each at
     * most once.
     */
    val finishedWorkoutIds = mutableSetOf<String>()
    var pendingSession: SummaryRequest? = null

    /** Time the app last went to the background; null until the first stop. */
    var lastStoppedAt: Long? = null
    var lastSeenDate: LocalDate = LocalDate.now()

    /**
     * One extra buffer slot lets an emit complete without waiting while a rollover check is still
     * running.
     */
    private val sessionEvents = MutableSharedFlow<WorkoutSessionEvent>(extraBufferCapacity = 1)
    val sessionEventFlow = sessionEvents

    private var started = false

    // ── Advances to today after the date changed, unless a workout of the last seen
    //    day was logged within the past hour.
    private suspend fun dayRolledOverWhileOpen() {
        val actualToday = LocalDate.now()
        if (!actualToday.isAfter(lastSeenDate)) return
        // Cutoff one hour (3,600,000 ms) before now. A missing lastLoggedAt counts as 0 and never
        // falls inside it.
        val freshnessWindowMillis = System.currentTimeMillis() - 3_600_000L
        val recentWorkouts = AppContainer.workouts
            .observeWorkoutsByDate(lastSeenDate)
            .first()
        if (recentWorkouts.any { (it.workout.lastLoggedAt ?: 0L) > freshnessWindowMillis }) return
        val wasOnToday = selectedDate.value == lastSeenDate
        lastSeenDate = actualToday
        if (!wasOnToday) return
        selectedDate.value = actualToday
        selectedWorkoutId.value = null
        pendingCalendarDate.value = null
    }

    // ── Opens a workout and records which calendar date to restore when the
    //    workout view closes.
    suspend fun show(workoutId: String, fromTab: AppTab) {
        val workout = AppContainer.workouts.getWorkoutById(workoutId) ?: return
        // Read before the selection changes below, which would re-derive current.
        val alreadyRefreshing = dayWorkoutsState.value.current?.workout?.id == workoutId
        // If invoked from the Workout tab, treat as Calendar context
        // so restoreCalendarDate goes back to the calendar, not back to the workout.
        currentTab = if (fromTab == AppTab.Workout) AppTab.Calendar else fromTab
        // workout.date is read as an epoch-day count.
        val workoutDate = LocalDate.ofEpochDay(workout.workout.date)
        // Records the date shown before the workout, which restoreCalendarDate later puts back on
        // the calendar; read before the selection changes below.
        pendingCalendarDate.value = selectedDate.value
        selectedDate.value = workoutDate
        selectedWorkoutId.value = workoutId
        // The workout is already the current one: don't navigate again
        if (!alreadyRefreshing) TabNavigator.runWhenTabReady(AppTab.Workout)
    }

    // ── Called when the workout view is dismissed. Restores the calendar to the
    //    recorded date when the calendar was the previous tab, then navigates back.
    fun restoreCalendarDate() {
        val dateToRestore = pendingCalendarDate.value
        if (currentTab == AppTab.Calendar && dateToRestore != null) {
            selectedDate.value = dateToRestore
        }
        pendingCalendarDate.value = null
        // Go back to the previous tab, or the Calendar tab if that was Workout
        TabNavigator.selectTab(
            if (currentTab == AppTab.Workout) AppTab.Calendar else currentTab
        )
    }

    fun requestWorkout(workoutId: String) {
        // Drop duplicate requests while a workout is already in-flight.
        if (workoutRequestState.value != null) return
        LivePRs.prFlow.value = null
        workoutRequestState.value = SummaryRequest(
            workoutId = workoutId,
            celebrates = false,
        )
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    fun start() {
        // Repeated calls return here, so collectors and the lifecycle observer are registered
        // once.
        if (started) return
        started = true

        val scope = AppContainer.mainScope
        scope.launch {
            // A newly selected day starts empty until its workouts load
            selectedDate.collect { date ->
                if (dayWorkoutsState.value.date != date) {
                    dayWorkoutsState.value = DayWorkouts(date, emptyList(), null, false)
                }
            }
        }
        scope.launch {
            // Re-picks current from the already loaded list. A selected id not in that list (or
            // none) picks the day's first workout.
            selectedWorkoutId.collect { workoutId ->
                dayWorkoutsState.update { day ->
                    day.copy(current = day.workouts.firstOrNull { it.workout.id == workoutId } ?: day.workouts.firstOrNull())
                }
            }
        }
        scope.launch {
            // flatMapLatest cancels the previous date's observation, so late emissions for an old
            // day cannot overwrite the new one.
            selectedDate
                .flatMapLatest { date ->
                    flow<Pair<LocalDate, List<WorkoutFull>>> {
                        AppContainer.workouts.observeWorkoutsByDate(date)
                            .collect(DateWorkoutsMapper(this, date))
                    }
                }
                .collect { (date, workouts) ->
                    val workoutId = selectedWorkoutId.value
                    // Reads selectedWorkoutId at emission time, so a list for a new day matches
                    // the current selection.
                    dayWorkoutsState.value = DayWorkouts(
                        date = date,
                        workouts = workouts,
                        current = workouts.firstOrNull { it.workout.id == workoutId } ?: workouts.firstOrNull(),
                        loaded = true,
                    )
                }
        }
        scope.launch {
            // The ObjectRef keeps the last (id, logged) pair between emissions. It starts null, so
            // the first emission never finishes a workout.
            dayWorkoutsState.collect(WorkoutFinishDetector(Ref.ObjectRef<Pair<String?, Boolean>?>()))
        }
        scope.launch {
            // Every session event triggers the rollover check; the event's value is ignored.
            sessionEvents.collect { dayRolledOverWhileOpen() }
        }
        ProcessLifecycleOwner.get().lifecycle.addObserver(WorkoutDayRefreshObserver())

        // Workout picked from another tab: SessionRouter shows it on its own day and clears the
        // request. On the main scope, since showing it may pop the Workout tab's nav stack.
        scope.launch {
            TabNavigator.pendingWorkoutIdFlow
                .filterNotNull()
                .collect(SessionRouter)
        }

        // Mirror the focused workout only while the Workout tab is current.
        CoroutineScope(Dispatchers.Default).launch {
            TabNavigator.currentTabFlow
                .collect { tab ->
                    activeWorkoutId.value = if (tab == Tab.Workout) selectedWorkoutId.value else null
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

    /** Closes the session summary. */
    fun dismissSummary() {
        workoutRequestState.value = null
    }

    /** Back from the summary host: handed to the screen's back handler through [sessionEventFlow]. */
    fun requestSummaryBack() {
        sessionEvents.tryEmit(WorkoutSessionEvent)
    }

    /** Debug previews are not part of this build; a request is taken and nothing is shown. */
    @Suppress("UNUSED_PARAMETER")
    fun showDebugPreview(request: Any) {
    }

    /** Shows [date] with [workoutId] focused. */
    private suspend fun show(workoutId: String?, date: LocalDate) {
        selectedDate.value = date
        selectedWorkoutId.value = workoutId
    }
}
