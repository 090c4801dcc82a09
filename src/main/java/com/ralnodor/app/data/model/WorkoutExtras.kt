package com.ralnodor.app.data.model

import com.ralnodor.app.data.db.WorkoutEntity

/**
 * What a copied workout carries over besides its plain fields (date, title, tag, notes, repeat
 * series): the block layout, the block scores and who sent it. Lifecycle timestamps stay behind.
 */
data class WorkoutExtras(
    val blockIDStrings: List<String>,
    val blockNames: List<String>,
    val blockScoreKinds: List<String>,
    val blockScoresJSON: String,
    val sentByName: String?,
    val sentFromGymName: String?,
)

fun extrasOf(workout: WorkoutEntity): WorkoutExtras = WorkoutExtras(
    workout.blockIDStrings,
    workout.blockNames,
    workout.blockScoreKinds,
    workout.blockScoresJSON,
    workout.sentByName,
    workout.sentFromGymName,
)

fun withExtras(workout: WorkoutEntity, extras: WorkoutExtras): WorkoutEntity = workout.copy(
    blockIDStrings = extras.blockIDStrings,
    blockNames = extras.blockNames,
    blockScoreKinds = extras.blockScoreKinds,
    blockScoresJSON = extras.blockScoresJSON,
    sentByName = extras.sentByName,
    sentFromGymName = extras.sentFromGymName,
)
