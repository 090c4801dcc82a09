package com.ralnodor.app.feature.program.plans

import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.postgrest.from
import io.github.jan.supabase.postgrest.query.Columns
import io.github.jan.supabase.postgrest.query.Order
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Row types and paged queries used when sending a workout plan to gym members.
 */
internal object PlanSending {

    /** Fetches one page of a gym's roster, ordered by user id. */
    private class MembersRowsFetcher(
        private val db: SupabaseClient,
        private val gymId: String,
    ) : suspend (Long, Long) -> List<RosterRow> {
        override suspend fun invoke(offset: Long, limit: Long): List<RosterRow> {
            return db.from("gym_members").select(
                columns = Columns.raw("user_id, role, status"),
            ) {
                filter { eq("gym_id", gymId) }
                // Offset paging needs a fixed order, or rows could repeat or be skipped between
                // pages, so user_id is the sort key.
                order("user_id", Order.ASCENDING)
                offset?.let { o: Long -> limit?.let { l: Long -> range(o, l) } }
            }.decodeList()
        }
    }

    /** Fetches one page of the members a plan has already been granted to in a gym. */
    private class RecipientGrantsFetcher(
        private val db: SupabaseClient,
        private val gymId: String,
        private val plan: WorkoutPlan,
    ) : suspend (Long, Long) -> List<GrantRow> {
        override suspend fun invoke(offset: Long, limit: Long): List<GrantRow> {
            return db.from("plan_grants").select(
                columns = Columns.raw("member_id"),
            ) {
                // Grants are matched on both gym and plan slug, so the same plan sent in another
                // gym is not counted here.
                filter { eq("gym_id", gymId); eq("plan_slug", plan.slug) }
                // A stable order on member_id keeps offset pages from overlapping, as in the
                // roster query.
                order("member_id", Order.ASCENDING)
                offset?.let { o: Long -> limit?.let { l: Long -> range(o, l) } }
            }.decodeList()
        }
    }

    /**
     * If the role or status key is absent, it decodes as "member" or "pending".
     */
    @Serializable
    private data class RosterRow(
        @SerialName("user_id") val userId: String,
        val role: String = "member",
        val status: String = "pending",
    )

    @Serializable
    private data class GrantRow(@SerialName("member_id") val memberId: String)

    @Serializable
    private data class MembershipRow(
        @SerialName("gym_id") val gymId: String,
        val role: String = "member",
        val status: String = "pending",
    )

    @Serializable
    private data class ProfileName(
        @SerialName("user_id") val userId: String,
        @SerialName("first_name") val firstName: String? = null,
        @SerialName("last_name") val lastName: String? = null,
    ) {
        /**
         * Missing parts become empty and trim drops the spare space. "Ana" with no last name gives
         * "Ana", and both missing give "".
         */
        val fullName: String get() = "${firstName.orEmpty()} ${lastName.orEmpty()}".trim()
    }

    @Serializable
    private data class GymName(val id: String, val name: String)

    @Serializable
    private data class NewGrant(
        @SerialName("gym_id") val gymId: String,
        @SerialName("plan_slug") val planSlug: String,
        @SerialName("member_id") val memberId: String,
        @SerialName("sent_by") val sentBy: String,
        @SerialName("sent_by_name") val sentByName: String?,
    )
}
