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

/** The workout's day, for callers that pass the workout. */
fun getDate(workout: WorkoutEntity): java.time.LocalDate = workout.localDate

fun workoutDate(workout: WorkoutEntity): java.time.LocalDate = workout.localDate

/** The workout's blocks ([blocks]), for callers that pass the workout. */
fun getBlocks(workout: WorkoutEntity): List<WorkoutBlock> = workout.blocks

fun blocksOf(workout: WorkoutEntity): List<WorkoutBlock> = workout.blocks

@JvmName("blocksOfFull")
fun blocksOf(full: WorkoutFull): List<WorkoutBlock> = full.workout.blocks

/** The warmup section's items, in order ([getWarmupItems]). */
fun warmupItems(full: WorkoutFull): List<app.data2.WorkoutItemFull> = full.getWarmupItems()

/** The main section's exercises, superset members in place ([flattenGroups]). */
fun mainItems(full: WorkoutFull): List<app.data2.WorkoutItemFull> = full.flattenGroups()

fun repsMode(item: WorkoutItemEntity): RepsMode = item.getRepsMode()

fun weightMode(item: WorkoutItemEntity): WeightMode = item.getWeightMode()

/** Logged: the item is marked completed. */
fun isLogged(item: WorkoutItemEntity): Boolean = item.isCompleted

/** Opted out: the item was skipped. */
fun WorkoutItemEntity.isOptedOut(): Boolean = isSkipped

@JvmName("isOptedOutOf")
fun isOptedOut(item: WorkoutItemEntity): Boolean = item.isOptedOut()

/** A session still running: the workout was logged in recently ([isRecentlyActive]). */
fun isActiveSession(full: WorkoutFull): Boolean = full.workout.isRecentlyActive()

/** Elapsed workout time at [now] ([getDurationMillis]); null when unknown. */
fun elapsedMillis(workout: WorkoutEntity, now: Long): Long? = workout.getDurationMillis(now)

/** The day an epoch-day count stands for. */
fun toLocalDate(epochDay: Long): java.time.LocalDate = java.time.LocalDate.ofEpochDay(epochDay)

@JvmName("repsModeOf")
fun WorkoutItemEntity.repsMode(): RepsMode = getRepsMode()

@JvmName("weightModeOf")
fun WorkoutItemEntity.weightMode(): WeightMode = getWeightMode()

/** Whether set [setIndex] has its load logged (bodyweight counts). */
fun WorkoutItemEntity.hasWeight(setIndex: Int): Boolean = hasCompletedLoad(setIndex)

/** The reps logged for set [setIndex]; null when none. */
fun WorkoutItemEntity.repsAt(setIndex: Int): Int? = getCompletedReps(setIndex)

fun hasWeightForSet(item: WorkoutItemEntity, setIndex: Int): Boolean = item.hasCompletedLoad(setIndex)

fun repsForSet(item: WorkoutItemEntity, setIndex: Int): Int? = item.getCompletedReps(setIndex)

/** The planned reps of set [setIndex]; -1 stands for max. */
fun targetReps(item: WorkoutItemEntity, setIndex: Int): Int? = item.getPlannedReps(setIndex)

fun WorkoutItemEntity.isItemComplete(): Boolean = isCompleted

fun WorkoutFull.isWorkoutComplete(): Boolean = isMainWorkoutComplete()

/** Resolved: completed or skipped ([isDone]). */
fun isResolved(item: WorkoutItemEntity): Boolean = item.isDone

fun isTimeBased(item: WorkoutItemEntity): Boolean = item.getRepsMode() == RepsMode.Time

fun hasDuration(item: WorkoutItemEntity): Boolean = (item.durationSeconds ?: 0) > 0
