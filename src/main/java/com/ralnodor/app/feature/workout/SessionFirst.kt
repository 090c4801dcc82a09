package com.ralnodor.app.feature.workout

/** An exercise name with its best set text, if any. */
data class SessionFirst(
  val exerciseName: String,
  val bestSet: String?
)
