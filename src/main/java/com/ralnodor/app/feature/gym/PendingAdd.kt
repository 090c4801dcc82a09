package com.ralnodor.app.feature.gym

import com.ralnodor.app.feature.gym.model.GymPublishedWorkout
import java.time.LocalDate

/** A gym workout waiting for the user to confirm adding it to the calendar on [date]; [onAdded] runs once it is added. */
data class PendingAdd(
    val workout: GymPublishedWorkout,
    val date: LocalDate,
    val gymName: String,
    val onAdded: () -> Unit,
)
