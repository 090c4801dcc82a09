package com.ralnodor.app.feature.workout

/** The session screen's editing state for one workout item, under the name its callers use. */
typealias WorkoutItemEditor = ExerciseEntry
