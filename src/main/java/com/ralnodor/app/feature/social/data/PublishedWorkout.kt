package com.ralnodor.app.feature.social.data

import java.time.Instant
import java.time.LocalDate
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A workout published to a gym, optionally to selected groups.
 * `scheduledFor` is null for an undated workout.
 */
@Serializable
data class PublishedWorkout(
    val id: String,
    @SerialName("gym_id") val gymId: String,
    val title: String = "",
    val notes: String? = null,
    /** "yyyy-MM-dd" — null = undated. */
    @SerialName("scheduled_for") val scheduledFor: String? = null,
    @SerialName("payload_version") val payloadVersion: Int = 1,
    val payload: WorkoutPayload = WorkoutPayload(),
    @SerialName("sent_to_groups") val sentToGroups: List<String>? = null,
    @SerialName("created_by_name") val createdByName: String? = null,
    @SerialName("created_at") val createdAt: String = "",
    /** Per-workout revision counter. */
    val revision: Int? = null,
    @SerialName("edited_at") val editedAt: String? = null,
    /** Non-null on a deleted workout. */
    @SerialName("deleted_at") val deletedAt: String? = null,
    /** Null while a revised workout is an unpublished draft; see [isDraft]. */
    @SerialName("published_at") val publishedAt: String? = null,
    /** Audience group ids. */
    @SerialName("audience_group_ids") val audienceGroupIds: List<String>? = null,
    @SerialName("audience_all") val audienceAll: Boolean? = null,
) {
    /**
     * An empty or unparseable createdAt falls back to Instant.EPOCH, so this getter never returns
     * null.
     */
    val created: Instant get() = SocialFeedUtils.parseInstant(createdAt) ?: Instant.EPOCH
    val scheduledDay: LocalDate? get() = scheduledFor?.let {
        // Only the first ten characters, the "yyyy-MM-dd" part, are parsed, so a value carrying a
        // time suffix still yields its day. A malformed value gives null, the same as an undated
        // workout, instead of throwing.
        runCatching { LocalDate.parse(it.take(10)) }.getOrNull()
    }

    /**
     * True for a draft: a revised workout that has no [publishedAt] yet.
     */
    val isDraft: Boolean get() = revision != null && publishedAt == null
}
