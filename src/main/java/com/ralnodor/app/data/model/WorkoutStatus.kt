package com.ralnodor.app.data.model

import app.data2.WorkoutFull
import com.ralnodor.app.data.db.WorkoutEntity
import com.ralnodor.app.data.db.WorkoutItemEntity

// Function forms of the workout state the screens, sync and social code ask for.

/** The workout's block scores by block id ([blockScores]); unreadable JSON gives none. */
fun parseBlockScores(workout: WorkoutEntity): Map<String, BlockScore> = workout.blockScores

/** [parseBlockScores] under the name the social sync uses. */
fun decodeBlockScores(workout: WorkoutEntity): Map<String, BlockScore> = workout.blockScores

/** Complete: the main work is done ([isMainWorkoutComplete]). */
fun WorkoutFull.isCompleted(): Boolean = isMainWorkoutComplete()

@JvmName("isCompletedOf")
fun isCompleted(full: WorkoutFull): Boolean = full.isCompleted()

fun isComplete(full: WorkoutFull): Boolean = full.isCompleted()

/** Finished: marked finished, or its main work is complete. */
fun WorkoutFull.isFinished(): Boolean = workout.finishedAt != null || isMainWorkoutComplete()

@JvmName("isFinishedOf")
fun isFinished(full: WorkoutFull): Boolean = full.isFinished()

/** Whether any item of the workout has been logged as completed. */
fun WorkoutFull.hasLoggedItems(): Boolean = items.any { it.item.isCompleted }

/** Whether the item carries a load (weighted or percentage mode). */
fun hasLoad(item: WorkoutItemEntity): Boolean = item.isWeighted
