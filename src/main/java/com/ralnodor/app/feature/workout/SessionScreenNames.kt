package com.ralnodor.app.feature.workout

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.data2.WorkoutFull
import java.time.LocalDate

// The workout screens under the names the tutorial's practice stage uses.

/** One exercise of a running session: [ExerciseUi]. */
typealias RunnerUiState = ExerciseUi

/** The running exercise's handlers: [WorkoutScreenActions]. */
typealias RunnerActions = WorkoutScreenActions

/** The session screen's handlers: [WorkoutScreenCallbacks]. */
typealias SessionActions = WorkoutScreenCallbacks

/** The running exercise screen: [WorkoutExerciseContent]. */
@Composable
fun ExerciseRunner(state: ExerciseUi, actions: WorkoutScreenActions) = WorkoutExerciseContent(state, actions)

/** The day's session state from its date, its workouts, the shown workout and the back label. */
fun SessionUiState(date: LocalDate, workouts: List<WorkoutFull>, full: WorkoutFull?, backLabel: String?) =
    SessionScreenState(date = date, workouts = workouts, full = full, backLabel = backLabel)

/** The workout tab's session screen: [SharePanel]. */
@Composable
fun SessionScreen(state: SessionScreenState, actions: WorkoutScreenCallbacks) = SharePanel(state, actions)

/** The rest timer chip: [WorkoutTimerCard]. */
@Composable
fun RestTimerBar(totalRestSeconds: Int, restActive: Boolean, restRemaining: Int, modifier: Modifier, onClick: () -> Unit) =
    WorkoutTimerCard(totalRestSeconds, restActive, restRemaining, modifier, onClick)
