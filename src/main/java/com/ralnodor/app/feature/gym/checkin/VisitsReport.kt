package com.ralnodor.app.feature.gym.checkin

import java.time.Duration
import java.time.Instant
import java.time.OffsetDateTime
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Visit tally over [days] days. [byHour] counts visits per hour; [members] lists each
 * person's visit count and last visit.
 */
@Serializable
data class VisitsReport(
    val days: Int = 30,
    val total: Int = 0,
    val people: Int = 0,
    @SerialName("by_hour") val byHour: List<Hour> = emptyList(),
    val members: List<Member> = emptyList(),
) {
    /**
     * When hours tie on visits, busiestHour returns the one listed first.
     */
    @Serializable
    data class Hour(val hour: Int, val visits: Int)

    /**
     * An entry sent without a role defaults to "member", so quiet() includes it.
     */
    @Serializable
    data class Member(
        @SerialName("user_id") val userId: String,
        @SerialName("first_name") val firstName: String? = null,
        @SerialName("last_name") val lastName: String? = null,
        val role: String = "member",
        val visits: Int = 0,
        @SerialName("last_visit_at") val lastVisitAt: String? = null,
    ) {
        /**
         * Trimming drops the joining space when one part is missing, so firstName "Ana" with no
         * last name gives "Ana"; if both are null or blank the result is "Former member".
         */
        val name: String get() = "${firstName.orEmpty()} ${lastName.orEmpty()}".trim()
            .ifEmpty { "Former member" }
    }

    /** The hour with the most visits, null if there are no visits. */
    val busiestHour: Int?
        get() = byHour.maxByOrNull { it.visits }?.takeIf { it.visits > 0 }?.hour

    /**
     * Members with the "member" role who haven't visited in [QUIET_DAYS]+ days. Members
     * without a parseable last visit are excluded.
     */
    fun quiet(now: Instant = Instant.now()): List<Member> =
        members
            .filter { it.role == "member" }
            .mapNotNull { m -> m.lastVisitAt?.let { runCatching { OffsetDateTime.parse(it).toInstant() }.getOrNull() }?.let { m to it } }
            .filter { (_, last) -> Duration.between(last, now).toDays() >= QUIET_DAYS }
            // Most-quiet first (oldest last visit at the top).
            .sortedBy { (_, last) -> last }
            .map { it.first }

    companion object {
        /**
         * Compared against whole days, because toDays() truncates: a last visit 13 days 23 hours
         * ago is not quiet, while exactly 14 days is.
         */
        const val QUIET_DAYS = 14
    }
}
