/*
 * A serializable value pairing a body part with a mode, both required strings without defaults.
 */
package com.ralnodor.app.nav

import kotlinx.serialization.Serializable

@Serializable
data class ExerciseList(val bodyPart: String, val mode: String)
