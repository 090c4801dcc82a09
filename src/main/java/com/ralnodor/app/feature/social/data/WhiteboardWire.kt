/*
 * Maps one serialized whiteboard entry onto a WhiteboardRow, turning its raw kind, timestamp and
 * optional counters into a BlockScore and filling in defaults for missing fields.
 */
package com.ralnodor.app.feature.social.data

import com.ralnodor.app.data.model.BlockScore
import com.ralnodor.app.data.model.BlockScoreKind
import java.time.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class WhiteboardWire(
    @SerialName("block_id") val blockId: String,
    @SerialName("user_id") val userId: String? = null,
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
    val bumped: Boolean? = null
) {
    /**
     * Returns null when the kind string matches no BlockScoreKind, so an unrecognized entry yields
     * no row.
     */
    fun toRow(): WhiteboardRow? {
        // The wire uses snake_case for this kind; the enum expects camelCase.
        val gymKind = BlockScoreKind.fromRaw(if (kind == "rounds_reps") "roundsReps" else kind)
            ?: return null
        // A missing logged_at, or one parseInstant maps to null, falls back to Instant.EPOCH,
        // which is stored as "1970-01-01T00:00:00Z" through Instant.toString.
        val ts = (loggedAt?.let(SocialFeedUtils::parseInstant) ?: Instant.EPOCH)
        val score = BlockScore(
            gymKind, primary, extra ?: 0,
            loadUnit, scaled,
            ts.toString()
        )
        // Absent bumps and bumped become 0 and false.
        return WhiteboardRow(
            blockId = blockId, userId = userId, name = name,
            score = score, isMe = isMe, ref = ref,
            bumps = bumps ?: 0, bumped = bumped ?: false
        )
    }
}
