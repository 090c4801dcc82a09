package com.ralnodor.app.feature.social.data

import com.ralnodor.app.data.model.BlockScoreKind
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serialized workout payload: title, notes, superset groups, items and
 * optional blocks. Every field has a safe default so a sparse payload still
 * decodes.
 */
@Serializable
data class WorkoutPayload(
    val payloadVersion: Int = 1,
    val title: String = "",
    val notes: String = "",
    val supersetGroups: List<SupersetPayload> = emptyList(),
    val items: List<ItemPayload> = emptyList(),
    // The block structure a workout carries beyond the flat items.
    // Optional + absent for the flat shape.
    val blocks: List<BlockPayload>? = null,
) {
    /**
     * Unlike the other fields, id has no default, so a block entry without an id fails to decode.
     */
    @Serializable
    data class BlockPayload(
        val id: String,
        val name: String = "",
        val order: Int = 0,
        val scoreKind: String? = null, // raw key
    ) {
        /**
         * The raw key is what gets stored, so any key string decodes. The mapping happens on read
         * and can yield null. This getter has no backing field, so it is never serialized.
         */
        val kind: BlockScoreKind? get() = BlockScoreKind.fromRaw(scoreKind)
    }
    /**
     * Example: reps 8 and repsTop 12 give "8–12". With repsTop 8, or reps 0, the text is just the
     * reps value.
     */
    @Serializable
    data class ItemPayload(
        // JSON key is "exerciseID" — override the inferred "exerciseId".
        @SerialName("exerciseID") val exerciseId: String = "",
        val exerciseName: String = "",
        val section: String = "main",
        val order: Int = 0,
        val sets: Int = 0,
        val reps: Int = 0,
        val repsTop: Int? = null,
        val weight: Double? = null,
        val weightWomen: Double? = null,
        val weightPercent: Double? = null,
        val weightUnit: String = "lb",
        val weightMode: String? = null,
        val repsMode: String? = null,
        val durationSeconds: Int? = null,
        val notes: String = "",
        // JSON keys "groupID" + "blockID" — overrides the inferred
        // "groupId"/"blockId".
        @SerialName("groupID") val groupId: String? = null,
        @SerialName("blockID") val blockId: String? = null,
    ) {
        // repsTop > reps → "reps–repsTop" (en-dash). Time-prescribed
        // exercises always show the single value, so repsMode == "time" wins.
        val repsText: String
            get() = if (repsTop != null && repsMode != "time" && reps > 0 && repsTop > reps)
                "$reps–$repsTop" else reps.toString()
    }

    // Superset group as carried in the payload.
    @Serializable
    data class SupersetPayload(
        val id: String,
        val order: Int = 0,
        // JSON key "blockID".
        @SerialName("blockID") val blockId: String? = null,
    )
}
