/*
 * Models a gym announcement decoded from snake_case JSON. On every access it derives display
 * values from its stored strings: the audience label, the creation instant, a newest-first sort
 * key and a tidied body.
 */
package com.ralnodor.app.feature.social.data

import java.time.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Announcement(
    val id: String,
    @SerialName("gym_id") val gymId: String,
    val title: String? = null,
    val body: String = "",
    @SerialName("created_by") val createdBy: String? = null,
    @SerialName("created_by_name") val createdByName: String? = null,
    @SerialName("created_at") val createdAt: String = "",
    @SerialName("edited_at") val editedAt: String? = null,
    @SerialName("notified_at") val notifiedAt: String? = null,
    @SerialName("group_ids") val groupIds: List<String>? = null,
    @SerialName("group_names") val groupNames: List<String>? = null,
) {
    companion object {
        /**
         * Keep this list in step with the serial names above, or omitted columns take their
         * defaults.
         */
        const val SELECT_COLUMNS =
            "id, gym_id, title, body, created_by, created_by_name, created_at, edited_at, notified_at, group_ids, group_names"
    }

    val isForGroups: Boolean get() = !groupIds.isNullOrEmpty()

    val audienceText: String
        get() {
            val names = groupNames.orEmpty()
            // A group announcement whose names list is null or empty still shows All members.
            return if (isForGroups && names.isNotEmpty()) names.joinToString(", ")
            else "All members"
        }

    /**
     * An empty or unparseable createdAt becomes the epoch, so its sortIndex is 0.
     */
    val created: Instant get() = SocialFeedUtils.parseInstant(createdAt) ?: Instant.EPOCH

    /** Sort key for announcement lists: the newest comes first. */
    val sortIndex: Long get() = -created.toEpochMilli()

    /**
     * Trims the ends and collapses runs of three or more newlines, so "a\n\n\n\nb" becomes
     * "a\n\nb".
     */
    val displayBody: String
        get() = body.trim().replace(Regex("\n{3,}"), "\n\n")

    // First non-empty line of the body, or the whole body if there is none.
    val previewLine: String get() = body.split("\n").firstOrNull { it.isNotEmpty() } ?: body
}
