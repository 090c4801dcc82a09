/*
 * Holds one serialized performance row whose snake_case JSON keys map onto camelCase fields, and
 * converts it into a PerformanceEntry. The conversion drops a row whose date or value is unusable,
 * and lowercases the identifier fields.
 */
package com.ralnodor.app.feature.prs.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.util.AppHelpers

/**
 * The nullable fields default to null, so a payload may leave those keys out.
 */
@Serializable
data class EntryRow(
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
    @SerialName("logged_by") val loggedBy: String? = null,
    @SerialName("created_at") val createdAt: String? = null,
) {
    /** Returns null when the recorded date can't be parsed or the value isn't finite. */
    fun toEntry(): PerformanceEntry? {
        // If the date fails to parse, this returns null before any other field is read.
        val date = AppHelpers.parseLocalDate(recordedOn) ?: return null
        // id, athleteId and loggedBy are lowercased. A NaN or infinite value makes the function
        // return null in the middle of the argument list. A missing or unparseable createdAt
        // becomes 0L instead of rejecting the row.
        return PerformanceEntry(
            id = id.lowercase(),
            athleteId = athleteId.lowercase(),
            metricKey = metric,
            label = label,
            unit = unit,
            better = better,
            category = category,
            value = value.takeIf { it.isFinite() } ?: return null,
            recordedOn = date,
            note = note,
            leftValue = leftValue,
            rightValue = rightValue,
            loggedBy = loggedBy?.lowercase(),
            createdAt = AppHelpers.parseEpochMillis(createdAt) ?: 0L,
        )
    }
}
