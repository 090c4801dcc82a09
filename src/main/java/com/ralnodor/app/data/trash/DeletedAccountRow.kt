/*
 * A serializable record for one row, mapping snake_case JSON keys to Kotlin property names.
 */
package com.ralnodor.app.data.trash

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding fails without kind, row_id or athlete_id; any other missing key decodes as null.
 */
@Serializable
data class DeletedAccountRow(
    val kind: String,
    @SerialName("row_id") val rowId: String,
    @SerialName("athlete_id") val athleteId: String,
    @SerialName("athlete_name") val athleteName: String? = null,
    val title: String? = null,
    @SerialName("recorded_on") val recordedOn: String? = null,
    val results: Int? = null,
    val steps: Int? = null,
)
