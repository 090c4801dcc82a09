/*
 * Models a gym announcement read from snake_case JSON through kotlinx.serialization, keeping
 * timestamps as raw strings that ShareAssets.parseInstant parses on every read. Derived properties
 * build the display text: an audience label from the group names and a preview from the first
 * non-empty line.
 */
package com.ralnodor.app.feature.gym.model

import util.ShareAssets
import java.time.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Gym announcement, addressed either to all members or to selected groups.
 */
@Serializable
data class GymAnnouncement(
    val id: String,
    @SerialName("gym_id") val gymId: String,
    val title: String? = null,
    val body: String = "",
    @SerialName("created_by") val createdBy: String? = null,
    @SerialName("created_by_name") val createdByName: String? = null,
    @SerialName("created_at") val createdAtRaw: String = "",
    @SerialName("edited_at") val editedAtRaw: String? = null,
    @SerialName("notified_at") val notifiedAtRaw: String? = null,
    @SerialName("group_ids") val groupIds: List<String>? = null,
    @SerialName("group_names") val groupNames: List<String>? = null,
    @SerialName("emailed_at") val emailedAtRaw: String? = null,
) {
    /**
     * An empty or unparseable createdAtRaw falls back to Instant.EPOCH, so createdAt is never
     * null.
     */
    val createdAt: Instant get() = ShareAssets.parseInstant(createdAtRaw) ?: Instant.EPOCH
    val editedAt: Instant? get() = ShareAssets.parseInstant(editedAtRaw)
    val notifiedAt: Instant? get() = ShareAssets.parseInstant(notifiedAtRaw)
    val emailedAt: Instant? get() = ShareAssets.parseInstant(emailedAtRaw)

    /** Trims the body and collapses runs of three or more newlines into a single blank line. */
    val displayBody: String
        get() = body.trim().replace(Regex("\n{3,}"), "\n\n")

    /**
     * Group names show only when groupIds is non-empty, so groupIds ["a"] with groupNames null
     * still gives "All members".
     */
    val audienceText: String
        get() {
            val names = groupNames.orEmpty()
            return if (isForGroups && names.isNotEmpty()) {
                names.joinToString(", ")
            } else {
                "All members"
            }
        }

    val isForGroups: Boolean
        get() = !groupIds.isNullOrEmpty()

    /**
     * A line of only spaces counts as non-empty, and a body with no non-empty line, such as "", is
     * returned unchanged.
     */
    val previewLine: String
        get() = body.split('\n').firstOrNull { it.isNotEmpty() } ?: body

    companion object {
        const val SELECT_COLUMNS =
            "id, gym_id, title, body, created_by, created_by_name, created_at, edited_at, notified_at, group_ids, group_names"

        /**
         * emailed_at is selected only by this list, so without it emailedAtRaw keeps its null
         * default.
         */
        const val SELECT_COLUMNS_EMAILED =
            "$SELECT_COLUMNS, emailed_at"
    }
}
