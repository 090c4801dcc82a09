package com.ralnodor.app.feature.workout

/** A session event (back from the summary host); its value carries nothing. */
object WorkoutSessionEvent
