package com.ralnodor.app.feature.prs.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Entry insert payload, serialized with snake_case field names.
 */
@Serializable
data class EntryInsert(
    val id: String,
    @SerialName("athlete_id") val athleteId: String,
    val metric: String,
    val label: String,
    val unit: String,
    val better: String,
    val category: String? = null,
    val value: Double,
    @SerialName("recorded_on") val recordedOn: String,
    val note: String? = null,
    @SerialName("left_value") val leftValue: Double? = null,
    @SerialName("right_value") val rightValue: Double? = null,
)
