package com.ralnodor.app.feature.social.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A (user_id, block_id) pair. */
@Serializable
internal data class ScoreKeyRow(
    @SerialName("user_id") val userId: String,
    @SerialName("block_id") val blockId: String,
)
