package com.ralnodor.app.feature.gym

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * Only the Link type lives here. Every Link field except the two revisions has a default, so
 * serialized records without those fields still decode.
 */
class AssignedSync {

    /** Local bookkeeping for one pulled assignment. */
    @Serializable
    data class Link(
        /** Last revision we applied. */
        val appliedRevision: Int,
        val seenRevision: Int,
        val scheduledFor: String? = null,
        val uidByItemID: Map<String, String> = emptyMap(),
        val sent: Map<String, String> = emptyMap(),
        val progressSent: String? = null,
        val scoresSent: String? = null,
        val finishedAt: String? = null,
        val pulled: Boolean = false,
        val notesSent: Map<String, String> = emptyMap(),
        val notesPulled: Boolean = false,
        val markedLive: Boolean = false,
        val broken: Boolean = false,
    )

    /** What the per-user store file holds. */
    @Serializable
    data class StoreFile(
        val links: Map<String, Link> = emptyMap(),
        val scoreCache: Map<String, Pending> = emptyMap(),
        val coachScoresSent: Map<String, String> = emptyMap(),
    )

    /** A queued change: a set row to upsert, a set to delete, a note to upsert or a note to delete. */
    @Serializable
    data class Pending(
        val upsert: SetRow? = null,
        val deleteWorkoutId: String? = null,
        val deleteItemUid: String? = null,
        val deleteSetIndex: Int? = null,
        val note: NoteRow? = null,
        val deleteNote: Boolean = false,
    )

    @Serializable
    data class SetRow(
        @SerialName("workout_id") val workoutId: String,
        @SerialName("user_id") val userId: String,
        @SerialName("item_uid") val itemUid: String,
        @SerialName("set_index") val setIndex: Int,
        @SerialName("exercise_id") val exerciseId: String = "",
        @SerialName("exercise_name") val exerciseName: String = "",
        val reps: Int? = null,
        val load: Double? = null,
        @SerialName("load_unit") val loadUnit: String? = null,
        @SerialName("duration_seconds") val durationSeconds: Int? = null,
        val completed: Boolean = true,
        @SerialName("revision_logged") val revisionLogged: Int = 1,
        @SerialName("client_updated_at") val clientUpdatedAt: String = "",
        // Bilateral left/right load; null when not set.
        @SerialName("left_load") val leftLoad: Double? = null,
        @SerialName("right_load") val rightLoad: Double? = null,
    ) {
        /**
         * Content signature. Excludes audit fields
         * (revision_logged, client_updated_at) so identical content
         * matches regardless of when it was saved.
         */
        val signature: String get() = buildString {
            // Nulls become "-", so reps 5, load 100.0, unit "kg", completed gives
            // "5|100.0|kg|true".
            append(reps ?: "-"); append('|')
            append(load ?: "-");  append('|')
            append(loadUnit ?: "-"); append('|')
            append(completed)
            // The bilateral part is added only when either side is set, so rows without left or
            // right load keep the four-field signature.
            if (leftLoad != null || rightLoad != null) {
                append('|'); append(leftLoad ?: "-")
                append('|'); append(rightLoad ?: "-")
            }
            // Duration is added only when set, so rows without it keep their earlier signature.
            if (durationSeconds != null) {
                append("|d"); append(durationSeconds)
            }
        }

        fun toJson(): JsonObject = buildJsonObject {
            put("workout_id", workoutId)
            put("user_id", userId)
            put("item_uid", itemUid)
            put("set_index", setIndex)
            put("exercise_id", exerciseId)
            put("exercise_name", exerciseName)
            put("reps", reps)
            put("load", load)
            put("load_unit", loadUnit)
            put("duration_seconds", durationSeconds)
            put("completed", completed)
            put("revision_logged", revisionLogged)
            put("client_updated_at", clientUpdatedAt)
            put("left_load", leftLoad)
            put("right_load", rightLoad)
        }
    }
}
