package com.ralnodor.app.data.model

import com.ralnodor.app.data.db.WorkoutEntity
import com.ralnodor.app.data.db.WorkoutItemEntity

/** [blocks] for callers that ask for it as a function. */
@JvmName("workoutBlocks")
fun WorkoutEntity.getBlocks(): List<WorkoutBlock> = blocks

/** [repsRange] for callers that ask for it as a function. */
@JvmName("itemRepsRange")
fun WorkoutItemEntity.getRepsRange(): IntRange? = repsRange
