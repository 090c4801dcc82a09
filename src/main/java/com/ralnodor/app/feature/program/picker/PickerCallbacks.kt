package com.ralnodor.app.feature.program.picker

import com.ralnodor.app.data.db.ExerciseEntity
import com.ralnodor.app.feature.program.exercises.ExerciseTileActions
import app.data2.WorkoutFull
import com.ralnodor.app.feature.program.hero.HeroWOD
import com.ralnodor.app.data.model.PickerMode
import com.ralnodor.app.data.model.WorkoutCategory

/**
 * Plain holder of the picker's callbacks, the exercise count and the exercise grid's actions. Nothing is called here, so
 * the callers decide when each one runs.
 */
class PickerCallbacks(
    val onSettings: () -> Unit,
    val onLiftTool: (PickerMode) -> Unit,
    val onAddCustom: () -> Unit,
    val onCategory: (WorkoutCategory) -> Unit,
    val onHeroWODs: () -> Unit,
    val onPlans: () -> Unit,
    val onAllExercises: () -> Unit,
    val onUpNext: (WorkoutFull) -> Unit,
    val onAccount: () -> Unit,
    val onHero: (HeroWOD) -> Unit,
    val count: (ExerciseEntity) -> Int,
    val grid: ExerciseTileActions,
    val onFinishSignUp: () -> Unit,
    val onCloseReminder: () -> Unit
)
