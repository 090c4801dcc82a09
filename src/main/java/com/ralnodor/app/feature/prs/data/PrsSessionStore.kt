/*
 * Keeps one shared roster state for the performance feature: the signed-in user's lowercase key
 * and display name, their gym context, and, for coaches, the gym's athletes, groups and group
 * memberships. start launches two collectors on AppContainer.mainScope. One follows
 * GymContextStore and reloads when the context's user changes. The other forces a reload on every
 * roster request event. syncUser resets the state whenever the backend's key differs from the
 * stored id, and loadRoster reads Supabase tables and publishes results only if the user and gym
 * are unchanged.
 */
package com.ralnodor.app.feature.prs.data

import com.ralnodor.app.AppContainer
import com.ralnodor.app.backend.Backend
import com.ralnodor.app.backend.GymContextStore
import com.ralnodor.app.feature.prs.model.PerformanceAthlete
import io.github.jan.supabase.postgrest.from
import io.github.jan.supabase.postgrest.query.Columns
import io.github.jan.supabase.postgrest.query.Order
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

object PrsSessionStore {
    private val mutableState = MutableStateFlow(PerformanceState())
    /**
     * Set by the first start call so later calls launch no second pair of collectors.
     */
    private var started = false
    /**
     * Key whose name lookup has begun; null lets syncUser or loadMyName start a lookup again.
     */
    private var lastUserKey: String? = null
    val state: StateFlow<PerformanceState> = mutableState.asStateFlow()

    fun start() {
        if (started) return
        started = true
        val scope = AppContainer.mainScope
        scope.launch { collectSession() }
        scope.launch { collectRosterRequests() }
    }

    private suspend fun collectSession() {
        // The private sentinel never equals a user id or null, so the first emission always passes
        // the change check below, even when its userId is null.
        var lastSessionUser: Any? = MISSING
        GymContextStore.current.collect { pending ->
            val authKey = syncUser()
            // A context naming another user is skipped, compared case-insensitively; when signed
            // out (authKey null), any context carrying a userId is skipped too.
            if (pending?.userId != null && !pending.userId.equals(authKey, true)) return@collect
            // The signed-in user's context is kept, so the roster loads for the gym it names.
            mutableState.value = mutableState.value.copy(gym = pending)
            // Only a change of userId, compared case-sensitively, triggers a reload; a new gym for
            // the same user only updates the gym field.
            if (pending?.userId == lastSessionUser) return@collect
            lastSessionUser = pending?.userId
            // A signed-out user with a null-user context loads nothing; loadRoster would return at
            // once anyway without myId.
            if (authKey != null || pending?.userId != null) {
                refreshRoster()
            }
        }
    }

    private suspend fun collectRosterRequests() {
        PerformanceRosterRequests.events.collect { refreshRoster(force = true) }
    }

    fun syncUser(): String? {
        val authKey = PrBackend.currentLowerKey()
        // A changed key, including sign-in or sign-out, wipes the previous user's roster and name.
        if (mutableState.value.myId != authKey) {
            // Clearing the throttle time lets the next load run even if one finished within the
            // last 30 seconds.
            lastRosterLoadMillis = 0L
            lastUserKey = null
            val pending = GymContextStore.current.value
            val pendingMatches =
                pending != null &&
                    pending.userId.equals(authKey, true)
            mutableState.value =
                PerformanceState(
                    myId = authKey,
                    gym = if (pendingMatches) pending else null,
                )
            if (authKey != null) {
                AppContainer.mainScope.launch { loadMyName(authKey) }
                refreshRoster()
            }
        } else if (authKey != null && lastUserKey == null) {
            AppContainer.mainScope.launch { loadMyName(authKey) }
        }
        return authKey
    }

    private suspend fun loadMyName(authKey: String) {
        // The name is looked up once per user key, even if syncUser runs again, unless the lookup
        // fails.
        if (authKey == lastUserKey) return
        // Marked before any network call so a second call for the same key returns early.
        lastUserKey = authKey

        val pendingName =
            GymContextStore.current.value
                ?.takeIf { it.userId.equals(authKey, true) }
                ?.displayName
        if (!pendingName.isNullOrBlank()) {
            mutableState.value = mutableState.value.copy(myName = pendingName)
            return
        }

        runCatching {
            val row =
                Backend.client
                    .from("profiles")
                    .select(columns = Columns.list("user_id, first_name, last_name")) {
                        filter { eq("user_id", authKey) }
                        limit(1)
                    }.decodeList<ProfileRow>()
                    .firstOrNull()
            val resolved = row?.fullName.orEmpty()
            // Drops the result if another user signed in while the query ran.
            if (resolved.isNotBlank() && mutableState.value.myId == authKey) {
                mutableState.value = mutableState.value.copy(myName = resolved)
            }
        }.onFailure {
            // Cleared only if still this key, so a newer user's marker is left alone.
            if (lastUserKey == authKey) lastUserKey = null
        }
    }

    /**
     * Time of the last roster actually published; stays 0 until the first success or after a user
     * change.
     */
    private var lastRosterLoadMillis = 0L

    private fun refreshRoster(force: Boolean = false) {
        AppContainer.mainScope.launch { loadRoster(force) }
    }

    private suspend fun loadRoster(force: Boolean) {
        val current = mutableState.value
        val me = current.myId ?: return
        val gym = current.gym
        // Without a gym or coach status the roster is published as empty but loaded, so screens
        // stop waiting.
        if (gym == null || !current.isCoach) {
            mutableState.value =
                current.copy(
                    coached = emptyList(),
                    coachedLoaded = true,
                    groups = emptyList(),
                    groupMembers = emptyMap(),
                    rosterNames = emptyMap(),
                )
            return
        }
        // Unforced throttle: if a roster loaded 10 seconds ago and coachedLoaded is true, 10000 <
        // 30000 and the call returns.
        if (!force && System.currentTimeMillis() - lastRosterLoadMillis < 30_000 && current.coachedLoaded) return
        // A load already running makes this call return without queuing it.
        if (current.loadingRoster) return
        mutableState.value = current.copy(loadingRoster = true)
        try {
            // Active gym members, read in pages of 1000 rows.
            val members = ArrayList<MemberRow>()
            var memberOffset = 0L
            while (true) {
                val rows =
                    Backend.client
                        .from("gym_members")
                        .select(columns = Columns.list("user_id, role, status")) {
                            filter {
                                eq("gym_id", gym.gymId)
                                eq("status", "active")
                            }
                            order(column = "user_id", order = Order.ASCENDING)
                            // range is inclusive, so 0..999 is 1000 rows; a page shorter than 1000
                            // ends the loop, and an exact multiple of 1000 costs one extra empty
                            // read.
                            range(memberOffset, memberOffset + 999)
                        }.decodeList<MemberRow>()
                members.addAll(rows)
                if (rows.size < 1000) break
                memberOffset += 1000
            }
            // && binds tighter than ||: plain members are always listed, coaches only when the
            // viewer owns the gym, and the viewer is never listed.
            val visibleMembers =
                members.filter {
                    !it.userId.equals(me, true) &&
                        (it.role == "member" || gym.isOwner && it.role == "coach")
                }

            // Profile names keyed by lowercase user id, looked up in batches of 80 ids.
            val rosterNames = HashMap<String, String>()
            // Names are fetched for every other active member, including ones not shown as
            // athletes, and each id once ignoring case.
            val profileIds =
                members
                    .map { it.userId }
                    .filter { !it.equals(me, true) }
                    .distinctBy { it.lowercase() }
            // Batches keep each filter list short: 170 ids give requests of 80, 80 and 10.
            for (memberIds in profileIds.chunked(80)) {
                Backend.client
                    .from("profiles")
                    .select(columns = Columns.list("user_id, first_name, last_name")) {
                        filter { isIn("user_id", memberIds) }
                    }.decodeList<ProfileRow>()
                    .forEach { rosterNames[it.userId.lowercase()] = it.fullName }
            }

            val athletes =
                visibleMembers
                    .distinctBy { it.userId.lowercase() }
                    .map { row ->
                        val key = row.userId.lowercase()
                        val name = rosterNames[key]?.takeIf { it.isNotBlank() } ?: "Unnamed member"
                        PerformanceAthlete(key, name, gym.gymName, row.role, false)
                    }.sortedWith(compareBy(String.CASE_INSENSITIVE_ORDER) { it.name })

            // A failed group query yields no groups instead of failing the whole roster.
            val groups =
                runCatching {
                    Backend.client
                        .from("gym_groups")
                        .select(columns = Columns.list("id, name")) {
                            filter { eq("gym_id", gym.gymId) }
                            order(column = "name", order = Order.ASCENDING)
                        }.decodeList<GroupRow>()
                        .map { Group(id = it.id.lowercase(), name = it.name) }
                }.getOrDefault(emptyList())
            val groupMembers =
                if (groups.isEmpty()) {
                    emptyMap()
                } else {
                    val memberships = HashMap<String, MutableSet<String>>()
                    val groupIds = groups.map { it.id }
                    // A failed page keeps the memberships read so far.
                    runCatching {
                        var offset = 0L
                        while (true) {
                            val rows =
                                Backend.client
                                    .from("gym_group_members")
                                    .select(columns = Columns.list("group_id, user_id")) {
                                        filter { isIn("group_id", groupIds) }
                                        order(column = "group_id", order = Order.ASCENDING)
                                        order(column = "user_id", order = Order.ASCENDING)
                                        range(offset, offset + 999)
                                    }.decodeList<GroupMemberRow>()
                            rows.forEach { membership ->
                                memberships
                                    .getOrPut(membership.groupId.lowercase()) { mutableSetOf() }
                                    .add(membership.userId.lowercase())
                            }
                            if (rows.size < 1000) break
                            offset += 1000
                        }
                    }
                    memberships
                }

            // Publishes only if user and gym still match those read at the start; otherwise the
            // loading flag is cleared and, if someone is signed in, a fresh load is launched for
            // the new state.
            if (mutableState.value.myId == me && mutableState.value.gym?.gymId == gym.gymId) {
                lastRosterLoadMillis = System.currentTimeMillis()
                mutableState.value =
                    mutableState.value.copy(
                        coached = athletes,
                        coachedLoaded = true,
                        loadingRoster = false,
                        groups = groups,
                        groupMembers = groupMembers,
                        rosterNames = rosterNames.filterValues { it.isNotBlank() },
                    )
            } else {
                mutableState.value = mutableState.value.copy(loadingRoster = false)
                if (mutableState.value.myId != null) refreshRoster()
            }
        } catch (e: CancellationException) {
            // The flag is cleared before rethrowing so a later load is not blocked by the check
            // above.
            mutableState.value = mutableState.value.copy(loadingRoster = false)
            throw e
        } catch (e: Throwable) {
            // Other errors keep the previous lists but mark the roster loaded so screens stop
            // showing progress.
            mutableState.value = mutableState.value.copy(coachedLoaded = true, loadingRoster = false)
        }
    }

    private object MISSING

    /** The same roster state, under the names the screens read it by. */
    val sessionState: StateFlow<PerformanceState> get() = state
    val session: StateFlow<PerformanceState> get() = state

    /** Starts the collectors (once). */
    fun loadSessions() = start()

    /** Starts the collectors and picks up the signed-in user now. */
    fun load() {
        start()
        syncUser()
    }

    /** The signed-in user's id, lowercased; null when signed out. */
    fun currentAthleteId(): String? = mutableState.value.myId ?: syncUser()

    val currentUserId: String? get() = currentAthleteId()

    /** The roster state while someone is signed in; null when signed out. */
    fun currentSession(): PerformanceState? = currentAthleteId()?.let { mutableState.value }

    /** The signed-in user as an athlete; null when signed out. */
    fun activeSession(): PerformanceAthlete? = currentSession()?.myAthlete

    /** Reloads the roster; unforced loads are throttled. */
    suspend fun refresh(force: Boolean) {
        // Syncing first makes loadRoster read the state of the user signed in now.
        syncUser()
        loadRoster(force)
    }
}
