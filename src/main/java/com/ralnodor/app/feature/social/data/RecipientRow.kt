/*
 * Maps one serialized row's snake_case fields to a workout id and optional import time.
 */
package com.ralnodor.app.feature.social.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * importedAt defaults to null, so input without imported_at still decodes.
 */
@Serializable
internal data class RecipientRow(
    @SerialName("workout_id") val workoutId: String,
    @SerialName("imported_at") val importedAt: String? = null,
)
