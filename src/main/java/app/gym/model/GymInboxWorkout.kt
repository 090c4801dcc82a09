package app.gym.model

import com.ralnodor.app.feature.gym.model.GymPublishedWorkout

/** A workout the gym has shared with the user. */
data class GymInboxWorkout(
    val workout: GymPublishedWorkout,
    /** Raw timestamp of when the workout was imported, if known. */
    val importedAtRaw: String?,
)
