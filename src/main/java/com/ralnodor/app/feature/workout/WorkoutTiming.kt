package com.ralnodor.app.feature.workout

/** Timings of the session screen. */
object WorkoutTiming {
    /** Typed set inputs are saved this long after the last edit. */
    const val saveDebounceMillis = 600L
}
