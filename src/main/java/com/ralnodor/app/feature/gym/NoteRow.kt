/*
 * Holds one exercise note as a serializable row, and can also build its JSON object directly,
 * using the same snake_case keys as the serializer.
 */
package com.ralnodor.app.feature.gym

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * Only the three identifier fields are required when decoding; the other four fall back to empty
 * strings if missing.
 */
@Serializable
@SerialName("com.ralnodor.app.feature.gym.AssignedSync.NoteRow")
data class NoteRow(
    @SerialName("workout_id") val workoutId: String,
    @SerialName("user_id") val userId: String,
    @SerialName("item_uid") val itemUid: String,
    @SerialName("exercise_id") val exerciseId: String = "",
    @SerialName("exercise_name") val exerciseName: String = "",
    @SerialName("note") val note: String = "",
    @SerialName("client_updated_at") val clientUpdatedAt: String = "",
) {
    /** Snake_case JSON row. */
    fun toJson(): JsonObject =
        buildJsonObject {
            // All seven keys are written, including empty strings, so the resulting object always
            // has every column.
            put("workout_id", workoutId)
            put("user_id", userId)
            put("item_uid", itemUid)
            put("exercise_id", exerciseId)
            put("exercise_name", exerciseName)
            put("note", note)
            put("client_updated_at", clientUpdatedAt)
        }
}
