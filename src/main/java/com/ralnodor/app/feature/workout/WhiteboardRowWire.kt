/*
 * Holds one decoded row, with kotlinx.serialization mapping snake_case keys such as block_id onto
 * camelCase properties.
 */
package com.ralnodor.app.feature.workout

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only block_id, kind and primary_value are required, so decoding fails without them; every other
 * missing key takes its default.
 */
@Serializable
data class WhiteboardRowWire(
    @SerialName("block_id") val blockId: String,
    val name: String = "",
    val kind: String,
    @SerialName("primary_value") val primary: Double,
    val extra: Int? = null,
    @SerialName("load_unit") val loadUnit: String? = null,
    val scaled: Boolean = false,
    @SerialName("logged_at") val loggedAt: String? = null,
    @SerialName("is_me") val isMe: Boolean = false,
    val ref: String? = null,
    val bumps: Int? = null,
    val bumped: Boolean? = null,
)
