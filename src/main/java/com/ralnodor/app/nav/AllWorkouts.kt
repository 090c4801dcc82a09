package com.ralnodor.app.nav

import kotlinx.serialization.Serializable

/** All-workouts destination. */
@Serializable
data object AllWorkouts
