package com.ralnodor.app.feature.social.data

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Serialized wire row of a TV workout. `payload` and `scores` are kept in their wire form.
 */
@Serializable
internal data class TVWorkoutWire(
    val id: String,
    val title: String = "",
    val notes: String? = null,
    val payload: WorkoutPayload? = null,
    val scores: List<JsonElement> = emptyList(),
)
