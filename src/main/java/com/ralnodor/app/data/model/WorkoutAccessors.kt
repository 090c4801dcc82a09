package com.ralnodor.app.data.model

import com.ralnodor.app.data.db.WorkoutEntity
import com.ralnodor.app.data.db.WorkoutItemEntity

/** [blocks] for callers that ask for it as a function. */
@JvmName("workoutBlocks")
fun WorkoutEntity.getBlocks(): List<WorkoutBlock> = blocks

/** [repsRange] for callers that ask for it as a function. */
@JvmName("itemRepsRange")
fun WorkoutItemEntity.getRepsRange(): IntRange? = repsRange

/** The workout's day ([localDate]) for callers that ask for it as a function. */
@JvmName("workoutDay")
fun WorkoutEntity.getDate(): java.time.LocalDate = localDate

/** [workoutSection] for callers that ask for it as a function. */
@JvmName("itemSection")
fun WorkoutItemEntity.getSection(): WorkoutSection = workoutSection

/** [targetLabel] for callers that ask for it as a function. */
@JvmName("itemTargetLabel")
fun WorkoutItemEntity.getTargetLabel(): String? = targetLabel
