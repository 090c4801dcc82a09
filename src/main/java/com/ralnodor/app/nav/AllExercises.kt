package com.ralnodor.app.nav

import kotlinx.serialization.Serializable

/** Every-exercise screen. [mode] defaults to `"Main"`. */
@Serializable
data class AllExercises(val mode: String = "Main")
