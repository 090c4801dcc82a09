package com.ralnodor.app.feature.calendar

import app.data2.WorkoutFull
import java.time.LocalDate

/** An opening of the workout builder held back by an unsaved draft, replayed once it's discarded. */
sealed interface PendingOpen

/** Editing [workout]. */
class EditWorkoutPending(val workout: WorkoutFull) : PendingOpen

/** Building a new workout on [day]. */
class NewWorkoutPending(val day: LocalDate) : PendingOpen
