/*
 * A serializable value carrying one required exercise identifier, and equality compares that
 * string.
 */
package com.ralnodor.app.nav

import kotlinx.serialization.Serializable

@Serializable
data class ExerciseHistory(val exerciseId: String)
