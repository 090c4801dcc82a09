/*
 * Serializable row holding only a user id, read from the user_id field.
 */
package com.ralnodor.app.feature.gym.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TrialRow(
    @SerialName("user_id") val userId: String
)
