package com.ralnodor.app.feature.program.builder

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import app.data2.WorkoutItemFull
import com.ralnodor.app.data.db.WorkoutItemEntity

/* The set editor's stepper and switch rows as @Composable calls: each hands on to its
   hand-called form with the current composer. */

/** A number stepper over range moving by step; the step defaults to 1. */
@Composable
fun repsRangeField(label: String, count: Int, range: IntRange, step: Int = 1, onChange: (Int) -> Unit) =
    stepperField(label, count, range, step, onChange, currentComposer, 0, 0)

/** A labelled switch. */
@Composable
fun toggleRow(label: String, checked: Boolean, onChange: (Boolean) -> Unit) =
    switchField(0, currentComposer, label, onChange, checked)

/** The sheet that edits one exercise row's sets; Done hands on the row's item with the edits. */
@Composable
fun ExerciseEditSheet(row: WorkoutItemFull, onSave: (WorkoutItemEntity) -> Unit, onDismiss: () -> Unit) =
    workoutItemSheet(row, { draft -> onSave(draft.toEntity(row.item)) }, onDismiss, currentComposer, 0)
