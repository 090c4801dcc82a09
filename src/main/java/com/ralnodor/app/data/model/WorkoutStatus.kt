package com.ralnodor.app.data.model

import app.data2.WorkoutFull
import com.ralnodor.app.data.db.WorkoutEntity
import com.ralnodor.app.data.db.WorkoutItemEntity
import app.data2.WorkoutItemFull
import kotlinx.coroutines.flow.StateFlow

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

/** The item's section ([workoutSection]). */
fun section(item: WorkoutItemEntity): WorkoutSection = item.workoutSection

/** Whether the item prescribes anything at all ([hasTargets]). */
fun hasPrescription(item: WorkoutItemEntity): Boolean = item.hasTargets

/** Whether the item plans its sets one by one ([hasPlannedTargets]). */
fun hasPerSetTargets(item: WorkoutItemEntity): Boolean = item.hasPlannedTargets

/** Reps of every set fixed ahead: no range, and each set has a positive planned count. */
fun hasFixedReps(item: WorkoutItemEntity): Boolean =
    item.getRepsMode() == RepsMode.Reps && item.repsRange == null &&
        (0 until maxOf(item.sets, 1)).all { (item.getPlannedReps(it) ?: 0) > 0 }

/** The rep range as a placeholder, such as "8–12"; null without a range. */
fun repsHint(item: WorkoutItemEntity): String? = item.repsRangeText

/** The planned reps set by set, such as "10-8-6"; "max" for a max set, "-" for an unplanned one. */
fun perSetSummary(item: WorkoutItemEntity): String {
    val parts = (0 until maxOf(item.sets, 1)).map { set ->
        item.getPlannedReps(set)?.let { if (it == -1) "max" else "$it" } ?: "-"
    }
    // More than six sets collapse to "N sets", as in the target label.
    return if (parts.size <= 6) parts.joinToString("-") else "${item.setsText} sets"
}

/** The planned loads set by set: a percentage range, or the lightest to heaviest weight. */
fun perSetWeightLabel(item: WorkoutItemEntity): String? {
    if (item.getWeightMode() == WeightMode.Percentage) return item.getPercentageRangeLabel()
    val loads = (0 until maxOf(item.sets, 1)).mapNotNull { item.getPlannedWeight(it) }
    if (loads.isEmpty()) return null
    val low = formatLoadForGender(loads.min(), null, item.weightUnit, null) ?: return null
    val high = formatLoadForGender(loads.max(), null, item.weightUnit, null) ?: return null
    return if (loads.min() == loads.max()) low
    else "${formatLoadForGender(loads.min(), null, "", null)!!.trim()}–$high"
}

/** The item's load: the Rx weight for the chosen gender, or its percentage; null otherwise. */
fun weightLabel(item: WorkoutItemEntity): String? = when (item.getWeightMode()) {
    WeightMode.Weighted -> formatLoadForGender(item.weight, item.weightWomen, item.weightUnit, RxWeights.getGender())
    WeightMode.Percentage -> item.getPercentageLabel()
    else -> null
}

/** The prescription line of an item ([targetLabel]). */
fun prescription(item: WorkoutItemEntity): String? = item.targetLabel

/** The planned summary shown in the exercise history: the target label, or sets and reps. */
val WorkoutItemEntity.plannedSummary: String
    get() = targetLabel ?: setsAndRepsLabel

/** The heaviest load logged on the item ([maxLoad]). */
val WorkoutItemEntity.loggedWeight: Double?
    get() = maxLoad

/** The item's estimated one-rep max ([getEstimated1RM]). */
val WorkoutItemEntity.estimated1RM: Double?
    get() = getEstimated1RM()

/** The load logged for one set ([getCompletedLoad]). */
fun WorkoutItemEntity.completedLoadForSet(setIndex: Int): Double? = getCompletedLoad(setIndex)

/** The left and right loads logged for one set ([getEachSideLoads]). */
fun sideWeights(item: WorkoutItemEntity, setIndex: Int): Pair<Double?, Double?>? = item.getEachSideLoads(setIndex)

/** The planned load of one set for [gender] ([getEffectiveLoad]). */
fun plannedLoad(item: WorkoutItemEntity, setIndex: Int, gender: RxGender?): Double? = item.getEffectiveLoad(setIndex, gender)

/** The planned weight of one set ([getPlannedWeight]). */
fun plannedWeight(item: WorkoutItemEntity, setIndex: Int): Double? = item.getPlannedWeight(setIndex)

/** The planned reps of one set ([getPlannedReps]). */
fun plannedReps(item: WorkoutItemEntity, setIndex: Int): Int? = item.getPlannedReps(setIndex)

/** The item's plain rep count, used where a set has no planned count of its own. */
fun defaultReps(item: WorkoutItemEntity, setIndex: Int): Int? = item.reps

/** The block's title within its workout ([getBlockTitle]). */
fun WorkoutEntity.blockTitle(block: WorkoutBlock): String = getBlockTitle(block)

/** The workout's score of one block ([getBlockScore]). */
fun blockScore(workout: WorkoutEntity, blockId: String): BlockScore? = workout.getBlockScore(blockId)

/** How long the workout has run by [now] ([getDurationMillis]). */
fun elapsedSince(workout: WorkoutEntity, now: Long): Long? = workout.getDurationMillis(now)

/** The day the workout is scheduled on ([localDate]). */
fun scheduledDate(workout: WorkoutEntity): java.time.LocalDate = workout.localDate

/** The workout's warm-up items in order ([getWarmupItems]). */
fun warmupsOf(full: WorkoutFull): List<WorkoutItemFull> = full.getWarmupItems()

/** The name shown for an item ([exerciseName]). */
fun displayName(full: WorkoutItemFull): String = full.exerciseName

/** The item's demo video, its own or its exercise's ([videoUrl]). */
fun videoUrl(full: WorkoutItemFull): String? = full.videoUrl

/** The item's demo video, its own or its exercise's ([videoUrl]). */
fun demoVideoUrl(full: WorkoutItemFull): String? = full.videoUrl

/** The stored Rx gender preference as its raw value ([RxWeights.genderFlow]). */
fun rxGenderFlow(): StateFlow<String?> = RxWeights.genderFlow()

/** Saves the Rx gender preference ([RxWeights.choose]). */
fun setRxGender(gender: RxGender?) = RxWeights.choose(gender)
