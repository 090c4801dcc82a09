/*
 * Reads and writes the grants that send a workout plan from a gym to its members, using PostgREST
 * tables and one RPC. coachingGyms lists the gyms the signed-in user manages where hosting is not
 * reported off. members resolves a gym's active members to display names, and recipients returns
 * who already holds a plan. send inserts one grant row per member, with a sender-name snapshot
 * taken from myName, and unsend deletes grants in chunks. Roster and grant reads go through paged,
 * and hostingLive and myName check a cached GymContext before querying.
 */
package com.ralnodor.app.feature.program.plans

import com.ralnodor.app.backend.Analytics
import com.ralnodor.app.backend.AnalyticsEvent
import com.ralnodor.app.backend.Backend
import com.ralnodor.app.backend.GymContext
import com.ralnodor.app.backend.PendingCallbacks
import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.postgrest.from
import io.github.jan.supabase.postgrest.postgrest
import io.github.jan.supabase.postgrest.query.Columns
import io.github.jan.supabase.postgrest.query.Order
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

// Plan grants between coaches and gym members, read and written through PostgREST.

private const val GRANT_CHUNK = 80

/**
 * Row types and paged queries used when sending a workout plan to gym members.
 */
internal object PlanSending {

    /** Fetches one page of a gym's roster, ordered by user id. */
    private class MembersRowsFetcher(
        private val db: SupabaseClient,
        private val gymId: String,
    ) : suspend (Long, Long) -> List<RosterRow> {
        /**
         * Returns this gym's roster rows in user_id order, passing the given pair straight to
         * range.
         */
        override suspend fun invoke(offset: Long, limit: Long): List<RosterRow> {
            return db.from("gym_members").select(
                columns = Columns.raw("user_id, role, status"),
            ) {
                filter { eq("gym_id", gymId) }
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
        /**
         * Returns the member_id rows of this plan's grants in this gym, in member_id order.
         */
        override suspend fun invoke(offset: Long, limit: Long): List<GrantRow> {
            return db.from("plan_grants").select(
                columns = Columns.raw("member_id"),
            ) {
                filter { eq("gym_id", gymId); eq("plan_slug", plan.slug) }
                order("member_id", Order.ASCENDING)
                offset?.let { o: Long -> limit?.let { l: Long -> range(o, l) } }
            }.decodeList()
        }
    }

    /**
     * A missing role decodes as member and a missing status as pending. Pending is not in
     * ACTIVE_STATUSES, so members() drops such rows.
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
         * Blank parts trim away: first "Ana" with a null last name gives "Ana". Two nulls give "",
         * which members() and myName() treat as no name.
         */
        val fullName: String get() = "${firstName.orEmpty()} ${lastName.orEmpty()}".trim()
    }

    @Serializable
    private data class GymName(val id: String, val name: String)

    /**
     * sentByName is null when myName finds no usable name.
     */
    @Serializable
    private data class NewGrant(
        @SerialName("gym_id") val gymId: String,
        @SerialName("plan_slug") val planSlug: String,
        @SerialName("member_id") val memberId: String,
        @SerialName("sent_by") val sentBy: String,
        @SerialName("sent_by_name") val sentByName: String?,
    )


    /**
     * Roles that may send plans; members() instead requires the exact role "member".
     */
    private val MANAGER_ROLES = setOf("owner", "coach")
    private val ACTIVE_STATUSES = setOf("active", "approved")

    /** Fetches pages of 1000 rows until a short page comes back. */
    private suspend fun <T> paged(
        fetch: suspend (from: Long, to: Long) -> List<T>
    ): List<T> {
        /**
         * PostgREST ranges are inclusive, so each request covers from through from + 999.
         */
        val page = 1000L
        val out = ArrayList<T>()
        var from = 0L
        while (true) {
            val batch = fetch(from, from + page - 1)
            out += batch
            // With 2350 rows the ranges are 0–999, 1000–1999 and 2000–2999, and the third returns
            // 350 and stops. Exactly 2000 rows costs one more request, which comes back empty.
            if (batch.size < page) break
            from += page
        }
        return out
    }

    /** Gyms where I'm an active owner/coach AND hosting is not known to be off. */
    suspend fun coachingGyms(): List<CoachingGym> {
        // With no signed-in user there is nothing to manage, so no query is made.
        val uid = Backend.currentUserId ?: return emptyList()
        val db = Backend.client

        // The role and status filter runs on the client after all of this user's memberships are
        // fetched.
        val memberships = db.from("gym_members")
            .select(Columns.raw("gym_id, role, status")) { filter { eq("user_id", uid) } }
            .decodeList<MembershipRow>()
            .filter { it.role in MANAGER_ROLES && it.status in ACTIVE_STATUSES }

        // Skips the my_gyms query when the user manages no gym.
        if (memberships.isEmpty()) return emptyList()

        // Keys are lowercased so a membership's gym_id matches regardless of case. Gyms missing
        // from my_gyms are dropped below.
        val gymNames = db.from("my_gyms")
            .select(Columns.raw("id, name"))
            .decodeList<GymName>()
            .associate { it.id.lowercase() to it.name }

        // The name check comes before hostingLive, so unnamed gyms cost no RPC. Each remaining gym
        // may still trigger one RPC.
        return memberships.mapNotNull { m ->
            val name = gymNames[m.gymId.lowercase()] ?: return@mapNotNull null
            // Single-gym hosting gate: RPC returns null (unknown) → allow, fail-open.
            if (hostingLive(m.gymId) == false) return@mapNotNull null
            CoachingGym(id = m.gymId, name = name)
        }.sortedWith(PlanComparators(3))
    }

    /** Per-gym hosting enabled? null = unknown/unreachable (fail open). */
    suspend fun hostingLive(gymId: String): Boolean? {
        // A cached value for this gym needs no request of its own.
        (PendingCallbacks.pendingState.value as GymContext?)
            ?.takeIf { gymId in it.gymId }
            ?.hostingLive
            ?.let { return it }
        // The RPC's text is trimmed and only exact "true" or "false" map to a Boolean. Any other
        // text or a thrown error gives null.
        return runCatching {
            Backend.client.postgrest.rpc("gym_hosting_active", buildJsonObject {
                put("g", gymId)
            }).data.trim()
        }.getOrNull()?.let {
            when (it) { "true" -> true; "false" -> false; else -> null }
        }
    }

    /** Active members of a gym, resolved to names, sorted by name. */
    suspend fun members(gymId: String): List<Member> {
        val db = Backend.client

        // Rows are decoded as nullable and null entries are removed before the role and status
        // filter.
        val rows = paged { from, to ->
            db.from("gym_members")
                .select(Columns.raw("user_id, role, status")) {
                    filter { eq("gym_id", gymId) }
                    order("user_id", Order.ASCENDING)
                    range(from, to)
                }
                .decodeList<RosterRow?>()
                .filterNotNull()
        }.filter { it.role == "member" && it.status in ACTIVE_STATUSES }
        // These ids keep the server's casing for the profiles query. Lowercasing happens only in
        // the lookup keys.
        val userIds = rows.map { it.userId }

        val profiles = mutableListOf<ProfileName>()
        // Profiles are fetched in queries of at most GRANT_CHUNK ids: 170 members take three
        // queries, of 80, 80 and 10.
        for (chunk in userIds.chunked(GRANT_CHUNK)) {
            profiles += db.from("profiles")
                .select(Columns.raw("user_id, first_name, last_name")) {
                    filter { isIn("user_id", chunk) }
                }
                .decodeList<ProfileName>()
        }
        // With duplicate user ids the last profile wins. Lowercased keys match the lowercased
        // lookups below.
        val nameFor = profiles.associate { it.userId.lowercase() to it.fullName }

        // Ids are lowercased so they compare directly with the set from recipients(), which is
        // lowercased too.
        return rows.map { r ->
            Member(
                userId = r.userId.lowercase(),
                displayName = nameFor[r.userId.lowercase()].orEmpty().ifEmpty { "Details not filled in" },
            )
        }.sortedWith(PlanComparators(4))
    }

    /** Current user's full name, for the grant row's snapshot. */
    suspend fun myName(userId: String): String? {
        // Cached name, if one is present.
        (PendingCallbacks.pendingState.value as GymContext?)?.displayName
            ?.takeIf { it.isNotBlank() }
            ?.let { return it }
        // A failed query or a blank name yields null, and send() then stores a null sender name.
        return runCatching {
            Backend.client.from("profiles")
                .select(Columns.raw("user_id, first_name, last_name")) {
                    filter { eq("user_id", userId) }
                }
                .decodeList<ProfileName>()
                .firstOrNull()?.fullName?.takeIf { it.isNotBlank() }
        }.getOrNull()
    }

    /** member_ids that already have this plan granted from this gym, across all pages. */
    suspend fun recipients(plan: WorkoutPlan, gymId: String): Set<String> {
        val db = Backend.client
        // Collecting into a set removes duplicate grants for the same member.
        return paged { from, to ->
            db.from("plan_grants")
                .select(Columns.raw("member_id")) {
                    filter {
                        eq("gym_id", gymId)
                        eq("plan_slug", plan.slug)
                    }
                    order("member_id", Order.ASCENDING)
                    range(from, to)
                }
                .decodeList<GrantRow>()
        }.map { it.memberId.lowercase() }.toSet()
    }

    /** Batch insert of one grant per member. Requires a signed-in user. */
    suspend fun send(
        plan: WorkoutPlan,
        memberIds: Set<String>,
        gymId: String,
    ) {
        // Without a signed-in user this returns quietly, inserting nothing and tracking nothing.
        val uid = Backend.currentUserId ?: return
        if (memberIds.isEmpty()) return

        // The name is looked up once and shared by every row.
        val sender = myName(uid)
        val rows = memberIds.map {
            NewGrant(
                gymId = gymId,
                planSlug = plan.slug,
                memberId = it,
                sentBy = uid,
                sentByName = sender,
            )
        }
        // All rows go in one insert, unlike unsend's chunking. If it throws, the analytics event
        // is not tracked.
        Backend.client.from("plan_grants").insert(rows)
        // The member count is sent as a string.
        Analytics.track(
            AnalyticsEvent.PlanSent,
            mapOf(
                "plan" to plan.slug,
                "members" to memberIds.size.toString(),
            ),
        )
    }

    /** Remove grants. */
    suspend fun unsend(
        plan: WorkoutPlan,
        memberIds: Set<String>,
        gymId: String,
    ) {
        // Unlike send(), this does not require a signed-in user.
        if (memberIds.isEmpty()) return
        // Each chunk is a separate delete, so 200 ids take three requests of 80, 80 and 40. A
        // failure partway leaves the earlier chunks already removed.
        for (chunk in memberIds.toList().chunked(GRANT_CHUNK)) {
            Backend.client.from("plan_grants").delete {
                filter {
                    eq("gym_id", gymId)
                    eq("plan_slug", plan.slug)
                    isIn("member_id", chunk)
                }
            }
        }
    }
}
