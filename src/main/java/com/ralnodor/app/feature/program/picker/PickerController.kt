/*
 * Holds the state of one picker screen: its host, mode, draft, exercise list, Compose expansion
 * and selection state, and the callback for picked exercises. createLayer wires four
 * ExercisePickerActions of kinds 0 to 3 into the tile actions. countInSection reads the draft
 * field, which the screen must keep current.
 */
package com.ralnodor.app.feature.program.picker

import androidx.navigation.l
import androidx.compose.runtime.c_2
import androidx.compose.runtime.MutableState
import com.ralnodor.app.feature.program.exercises.ExerciseTileActions as a_2
import androidx.navigation.NavHostController
import com.ralnodor.app.data.db.ExerciseEntity
import com.ralnodor.app.data.model.PickerMode
import com.ralnodor.app.feature.program.builder.MappingFunction
import com.ralnodor.app.feature.program.draft.WorkoutDraft
import com.ralnodor.app.nav.WorkoutBuilder
import app.data2.WorkoutFull
import com.ralnodor.app.nav.TabNavigator

class PickerController(val nav: NavHostController, val mode: PickerMode) {
    var draft: WorkoutFull? = null
    var exercises: List<ExerciseEntity> = emptyList<ExerciseEntity>()
    var expanded: Boolean = false
    val expandedState: MutableState<Boolean> = c_2.C(false)
    val selectedExercise: MutableState<ExerciseEntity?> = c_2.C(null)
    /**
     * Kind 3 actions read this property at each tap, so reassigning it after createLayer still
     * takes effect.
     */
    var onExercisePicked: (ExerciseEntity) -> Unit = { MappingFunction(20)(it) }

    fun setExpandedState(value: Boolean) {
        expandedState.value = value
    }

    /**
     * Returns 0 when no draft is set. Otherwise it counts every draft item with this exercise in
     * the mode's section.
     */
    fun countInSection(exercise: ExerciseEntity): Int {
        val d = draft ?: return 0
        val section = mode.workoutSection.raw
        return d.items.count { wfi ->
            wfi.item.exerciseId == exercise.id && wfi.item.section == section
        }
    }

    /**
     * Reads the plain expanded flag once, not expandedState, so later changes need a new layer.
     */
    fun createLayer(): a_2 {
        return a_2(expanded, ExercisePickerActions(this, 0), ExercisePickerActions(this, 1), ExercisePickerActions(this, 2), ExercisePickerActions(this, 3))
    }


    /** Whether the draft is being saved, as last seen by the screen. */
    var saving: Boolean = false

    fun collapsePicker() {
        // Clearing the selection too means a reopened picker shows no detail.
        expandedState.value = false
        selectedExercise.value = null
    }

    /** Opens a scheduled workout in the Workout tab. */
    suspend fun open(workout: WorkoutFull) {
        TabNavigator.openWorkout(workout.workout.id)
    }

    fun close() {
        // Resets the shared saving flag before leaving the picker.
        WorkoutDraft.savingState.value = false
        nav.l(WorkoutBuilder, PickerNavOptions(nav, 1))
    }
}
