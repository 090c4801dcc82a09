/*
 * Wraps one block identifier as a serializable row whose JSON key is block_id.
 */
package com.ralnodor.app.feature.gym

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.ralnodor.app.feature.gym.AssignedSync.BlockIdRow")
data class BlockIdRow(
    @SerialName("block_id") val blockId: String,
)
