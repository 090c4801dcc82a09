/*
 * Holds one serializable batch of deleted account rows, with its deletion and expiry timestamps
 * kept as strings.
 */
package com.ralnodor.app.data.trash

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding needs only id and the snake_case timestamp keys; missing fields default to deleted by
 * me, no name, and no rows.
 */
@Serializable
data class DeletedAccountBatch(
    val id: String,
    @SerialName("deleted_at") val deletedAt: String,
    @SerialName("expires_at") val expiresAt: String,
    @SerialName("deleted_by_me") val deletedByMe: Boolean = true,
    @SerialName("deleted_by_name") val deletedByName: String? = null,
    val rows: List<DeletedAccountRow> = emptyList(),
)
