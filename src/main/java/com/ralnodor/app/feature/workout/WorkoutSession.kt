package com.ralnodor.app.feature.workout

import app.data2.WorkoutFull
import com.ralnodor.app.AppContainer
import com.ralnodor.app.data.model.BlockScore
import com.ralnodor.app.nav.AppTab
import com.ralnodor.app.nav.ShareWorkout
import com.ralnodor.app.nav.TabNavigator
import java.time.LocalDate
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * The Workout tab's view of [WorkoutSessionCoordinator]: the shown day with its workouts and the
 * focused one, the date to go back to, and the screen's actions.
 */
object WorkoutSession {
    /** The shown day; [full] is the focused workout. */
    data class DayState(
        val date: LocalDate,
        val workouts: List<WorkoutFull>,
        val full: WorkoutFull?,
        val refreshing: Boolean,
    )

    private val refreshing = MutableStateFlow(false)

    val state: StateFlow<DayState> by lazy {
        WorkoutSessionCoordinator.dayWorkoutsFlow
            .combine(refreshing) { day, r -> DayState(day.date, day.workouts, day.current, r) }
            .stateIn(AppContainer.mainScope, SharingStarted.Eagerly, DayState(LocalDate.now(), emptyList(), null, false))
    }

    val returnDate: StateFlow<LocalDate?> get() = WorkoutSessionCoordinator.pendingCalendarDateFlow

    val returnTab: AppTab get() = WorkoutSessionCoordinator.currentTab

    fun load() = WorkoutSessionCoordinator.start()

    fun back() = WorkoutSessionCoordinator.restoreCalendarDate()

    /** Shows [day]; no workout stays selected across the change. */
    fun selectDate(day: LocalDate) = ShowDayAction().invoke(day)

    /** The day's workout picker: the first commit's [SelectWorkoutAction] (the id only, the date stays). */
    fun selectWorkout(workoutId: String) = SelectWorkoutAction()(workoutId)

    fun share(workoutId: String) = TabNavigator.navigateTo(AppTab.Workout, ShareWorkout(workoutId))

    /** View Summary: a click, then the summary is asked for (WorkoutIdAction2 index 1). */
    fun openSummary(workoutId: String) = WorkoutIdAction2(workoutId, 1).invoke()

    fun saveScore(workoutId: String, blockId: String, score: BlockScore) {
        AppContainer.mainScope.launch { save(workoutId, score, blockId) }
    }

    /** Pull-to-refresh: syncs assigned workouts while the flag is up. */
    suspend fun refresh() {
        refreshing.value = true
        try {
            runCatching { com.ralnodor.app.feature.gym.AssignedWorkoutSync.sync() }
        } finally {
            refreshing.value = false
        }
    }
}
