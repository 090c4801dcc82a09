package com.ralnodor.app.data.model

import app.data2.WorkoutItemFull

/**
 * The name an item shows: its exercise's, else the name snapshotted when the item was made, else
 * "Exercise".
 */
fun WorkoutItemFull.getExerciseName(): String = exercise?.name ?: item.exerciseNameSnapshot ?: "Exercise"

/** [getExerciseName] for callers that pass the item as an argument. */
@JvmName("exerciseNameOf")
fun getExerciseName(full: WorkoutItemFull): String = full.getExerciseName()
