/*
 * Serializable record of a workout id and optional imported_at string, which decodes as null when
 * absent.
 */
package com.ralnodor.app.feature.gym

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.ralnodor.app.feature.gym.GymAccount.RecipientRow")
internal data class RecipientRow(
    @SerialName("workout_id") val workoutId: String,
    @SerialName("imported_at") val importedAt: String? = null,
)
