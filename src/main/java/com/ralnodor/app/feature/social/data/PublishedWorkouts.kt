package com.ralnodor.app.feature.social.data

import java.time.LocalDate
import java.time.ZoneId

/** Rules over posted workouts: the day each one belongs to, whether it still shows, and its audience. */
object PublishedWorkouts {
    /** The scheduled day; an undated workout belongs to the day it was posted, in the device's zone. */
    fun dayOf(workout: PublishedWorkout): LocalDate =
        workout.scheduledDay ?: workout.created.atZone(ZoneId.systemDefault()).toLocalDate()

    /** Neither deleted nor an unpublished draft. */
    fun isLive(workout: PublishedWorkout): Boolean = workout.deletedAt == null && !workout.isDraft

    /** The workout was sent to [group]. */
    fun isFor(group: GymGroup, workout: PublishedWorkout): Boolean = WorkoutUtils.appliesToGroup(group, workout)
}
