package com.ralnodor.app.feature.social.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
private data class UserRow(
    @SerialName("user_id") val userId: String,
)
