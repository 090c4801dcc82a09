package com.ralnodor.app.feature.gym

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.ralnodor.app.AppContainer
import com.ralnodor.app.data.model.RxGender
import com.ralnodor.app.data.model.RxWeights
import io.github.jan.supabase.storage.storage
import io.sentry.Sentry
import kotlin.time.Duration.Companion.hours
import com.ralnodor.app.backend.Backend
import com.ralnodor.app.feature.gym.model.GymAnnouncement
import com.ralnodor.app.feature.gym.model.GymAnnouncementRequest
import com.ralnodor.app.feature.gym.model.GymAnnouncementRequestStatus
import com.ralnodor.app.feature.gym.model.GymDuesRecord
import com.ralnodor.app.feature.gym.model.GymGroup
import com.ralnodor.app.feature.gym.model.GymDuesStatus
import com.ralnodor.app.feature.gym.model.GymInfo
import com.ralnodor.app.feature.gym.model.CreatedGym
import com.ralnodor.app.feature.gym.model.JoinGymResult
import com.ralnodor.app.feature.gym.model.LeaderboardChoice
import com.ralnodor.app.feature.gym.model.GymMemberStatus
import com.ralnodor.app.feature.gym.model.GymMembershipEndedBy
import com.ralnodor.app.feature.gym.model.GymProfile
import com.ralnodor.app.feature.gym.model.GymPublishedWorkout
import com.ralnodor.app.feature.gym.model.GymRemovalReason
import com.ralnodor.app.feature.gym.model.GymRole
import com.ralnodor.app.feature.gym.model.MembershipRow
import com.ralnodor.app.feature.gym.model.GymWaiverDocument
import com.ralnodor.app.feature.gym.model.GymWaiverSignature
import com.ralnodor.app.feature.gym.billing.GymBillingSummary
import com.ralnodor.app.feature.social.data.AnnouncementReadTracker.readIdsFor as loadReadAnnouncementIds
import kotlinx.coroutines.coroutineScope
import app.gym.model.GymDuesPeriod
import app.gym.model.GymInboxWorkout
import app.gym.model.GymMembership
import app.gym.model.GymProfileDraft
import app.gym.model.GymRosterEntry
import ids.sameId
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.functions.functions
import io.ktor.client.statement.bodyAsText
import io.github.jan.supabase.auth.providers.builtin.Email
import io.github.jan.supabase.postgrest.Postgrest
import io.github.jan.supabase.postgrest.postgrest
import io.github.jan.supabase.postgrest.rpc
import io.github.jan.supabase.postgrest.query.Columns
import io.github.jan.supabase.postgrest.query.Order
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import com.ralnodor.app.data.payload.WorkoutPayload
import java.time.LocalDate
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * The signed-in gym account: its session, profile and memberships, held as one [GymState] that
 * screens collect from [state]. Every change goes through [updateState].
 */
object GymAccount {

    /** The account itself, for callers that reach it as an instance. */
    @JvmField
    val instance: GymAccount = this

    private val mutableState = MutableStateFlow(GymState())

    @JvmStatic
    val state: StateFlow<GymState> = mutableState.asStateFlow()

    /** Set once the published-workout columns the assigned-workout sync needs were read. */
    @JvmStatic
    var extendedColumnsSupported: Boolean? = null

    /** The running hosting refresh, cancelled when the screen that started it goes away. */
    @JvmStatic
    var hostingJob: Job? = null

    /** When the memberships were last loaded, for [refreshGymsIfStale]. */
    private var membershipsLoadedAt = 0L

    @JvmStatic
    fun currentState(): GymState = mutableState.value

    @JvmStatic
    fun updateState(transform: GymState.() -> GymState) {
        mutableState.update { it.transform() }
    }

    @JvmStatic
    fun currentUserId(): String? = runCatching { Backend.currentUserId }.getOrNull()

    @JvmStatic
    fun userSupabase(): Postgrest = Backend.client.postgrest

    val postgrest: Postgrest get() = Backend.client.postgrest

    /** The gym id as the memberships hold it, so rows keyed by either case land on one key. */
    @JvmStatic
    fun resolveGymId(gymId: String): String =
        currentState().memberships.firstOrNull { sameId(it.gym.id, gymId) }?.gym?.id ?: gymId

    // MARK: - Session

    /** Loads the stored session, then the account behind it. */
    suspend fun init() {
        start()
        restore()
    }

    /** Waits until the auth plugin has loaded any stored session. */
    suspend fun start() {
        Backend.client.auth.awaitInitialization()
    }

    /** Loads the session's profile and memberships, or resets to signed out without a session. */
    suspend fun restore() {
        val userId = currentUserId()
        if (userId == null) {
            updateState { GymState() }
            return
        }
        val email = runCatching { Backend.client.auth.currentSessionOrNull()?.user?.email }.getOrNull()
        updateState { copy(userId = userId, accountEmail = email) }
        loadProfile()
        refreshMemberships()
    }

    /** Restores the account once when nothing has been loaded yet. */
    suspend fun ensureLoaded() {
        if (currentState().userId == null || currentState().stage == GymLoadState.Idle) restore()
    }

    suspend fun signInWithEmail(email: String, password: String) {
        runBusy {
            Backend.client.auth.signInWith(Email) {
                this.email = email.trim()
                this.password = password
            }
            restore()
        }
    }

    /**
     * Creates the account. Without a session the address still has to be confirmed; an address
     * already registered comes back with no identities, and the form switches to signing in.
     */
    suspend fun signUpWithEmail(email: String, password: String) {
        runBusy {
            val user = Backend.client.auth.signUpWith(Email) {
                this.email = email.trim()
                this.password = password
            }
            when {
                user != null && user.identities?.isEmpty() == true ->
                    updateState { copy(signInInstead = signInInstead + 1) }
                Backend.client.auth.currentSessionOrNull() == null ->
                    updateState { copy(pendingEmailConfirmation = email.trim()) }
                else -> restore()
            }
        }
    }

    suspend fun sendPasswordReset(email: String) {
        runBusy {
            Backend.client.auth.resetPasswordForEmail(email.trim())
            updateState {
                copy(infoTitle = "Check your email", infoMessage = "We sent a link to reset your password to ${email.trim()}.")
            }
        }
    }

    /** Sets the password of the signed-in user; true when the server took it. */
    suspend fun setNewPassword(password: String): Boolean {
        val ok = runBusy {
            Backend.client.auth.updateUser { this.password = password }
        }
        if (ok) updateState { copy(isSettingNewPassword = false) }
        return ok
    }

    /** The change-password form: both fields must match before the new password is sent. */
    fun updatePassword(password: String, confirm: String, onDone: () -> Unit) {
        if (password != confirm) {
            updateState { copy(errorMessage = "The passwords don't match.") }
            return
        }
        AppContainer.mainScope.launch { if (setNewPassword(password)) onDone() }
    }

    suspend fun signOut() {
        runCatching { Backend.client.auth.signOut() }.onFailure { if (it is CancellationException) throw it }
        membershipsLoadedAt = 0L
        updateState { GymState() }
    }

    /**
     * Deletes the signed-in account through the server function, then signs out. A failure leaves
     * the session and state as they were, with the error message set.
     */
    suspend fun deleteAccount() {
        val ok = runBusy { invokeFunction("delete-account", buildJsonObject { put("user_id", currentUserId()) }) }
        if (ok) signOut()
    }

    // MARK: - Screens and links

    /** The gym the user trains at now: the first active membership's gym. */
    val currentGymId: String?
        get() = currentState().memberships.firstOrNull { it.status == GymMemberStatus.Active }?.gym?.id

    fun setSearchQuery(query: String?) {
        updateState { copy(searchQuery = query) }
    }

    /** Notes the gym screen shown (its screen name) in the crash reports' trail. */
    fun trackGymScreen(screen: String) {
        Sentry.addBreadcrumb(screen, "gym.screen")
    }

    /** A link the account handles: an email link carrying a sign-in code. */
    fun isGymDeepLink(uri: Uri): Boolean =
        uri.getQueryParameter("code") != null || uri.getQueryParameter("error_description") != null

    /**
     * Signs in with the code an email link carries; a password-recovery link then asks for a new
     * password. True when the link was turned down (expired, already used), with the reason as the
     * error message.
     */
    suspend fun isResetLinkRejected(uri: Uri): Boolean {
        val refused = uri.getQueryParameter("error_description")
        if (refused != null) {
            updateState { copy(errorMessage = refused) }
            return true
        }
        val code = uri.getQueryParameter("code") ?: return true
        val ok = runBusy { Backend.client.auth.exchangeCodeForSession(code) }
        if (!ok) return true
        if (uri.getQueryParameter("type") == "recovery") updateState { copy(isSettingNewPassword = true) }
        restore()
        return false
    }

    /** Opens a link handed to the app: account links sign in; anything else is left alone. */
    suspend fun openLink(link: Any) {
        val uri = link as? Uri ?: Uri.parse(link.toString())
        if (!isGymDeepLink(uri)) return
        isResetLinkRejected(uri)
        // Its code is good once: the taken link is no longer pending, so it isn't opened again.
        com.ralnodor.app.nav.NavTargetFlows.pendingTarget.value = null
    }

    /** A short-lived address of a signed waiver's PDF in the waivers bucket; null when it can't be had. */
    suspend fun signedWaiverUrl(path: String): String? =
        runCatching { Backend.client.storage.from("waivers").createSignedUrl(path, 1.hours) }
            .onFailure { if (it is CancellationException) throw it }
            .getOrNull()

    /** Puts the local RX weights choice (its raw value) on the profile, when it has none. */
    suspend fun syncRxGender(raw: String) {
        val gender = com.ralnodor.app.data.model.RxGenderParser.fromRaw(raw) ?: return
        val p = currentState().profile ?: return
        if (p.rxGender != null) return
        saveProfile(GymProfileDraft(p.userId, p.firstName, p.lastName, p.email, p.phone, p.age, gender))
    }

    /** The RX weights answer: kept on this phone and saved on the profile. */
    suspend fun setRxGender(gender: RxGender) {
        RxWeights.choose(gender)
        val p = currentState().profile ?: return
        saveProfile(GymProfileDraft(p.userId, p.firstName, p.lastName, p.email, p.phone, p.age, gender))
    }

    /** Takes a coach's workout out of the inbox on this phone; it stays on the server. */
    fun removeInboxWorkout(item: GymInboxWorkout) {
        updateState { copy(inbox = inbox - item, withheldWorkoutIds = withheldWorkoutIds + item.workout.id) }
    }

    /** Turns dues tracking on or off for the gym; true when the server took it. */
    suspend fun setDuesEnabled(gymId: String, enabled: Boolean): Boolean {
        val ok = runBusy {
            postgrest.from("gyms").update(buildJsonObject { put("dues_enabled", enabled) }) {
                filter { eq("id", gymId) }
            }
        }
        if (ok) refreshMembership(gymId)
        return ok
    }

    /** Sets the gym's monthly dues amounts, in cents; true when the server took them. */
    suspend fun updateFees(gymId: String, cents: List<Int>): Boolean {
        val ok = runBusy {
            postgrest.from("gyms").update(buildJsonObject {
                put("dues_fees_cents", kotlinx.serialization.json.JsonArray(cents.map { kotlinx.serialization.json.JsonPrimitive(it) }))
            }) {
                filter { eq("id", gymId) }
            }
        }
        if (ok) refreshMembership(gymId)
        return ok
    }

    // MARK: - Sending workouts

    /**
     * Publishes a workout to the gym: the workout row, addressed to the picked members and named
     * destinations (groups), then one recipient row per picked member. True when both were stored.
     */
    suspend fun sendWorkout(
        gymId: String,
        payload: WorkoutPayload,
        scheduledFor: LocalDate?,
        pickedMemberIds: Set<String>,
        extraDestinations: List<String>,
        notify: Boolean,
    ): Boolean {
        val userId = currentUserId() ?: return false
        val ok = runBusy {
            val row = postgrest.from("published_workouts").insert(buildJsonObject {
                put("gym_id", resolveGymId(gymId))
                put("title", payload.title)
                put("notes", payload.notes)
                put("scheduled_for", scheduledFor?.toString())
                put("payload", GymSerialization.json.encodeToJsonElement(WorkoutPayload.serializer(), payload))
                put("sent_to_groups", JsonArray(extraDestinations.map { JsonPrimitive(it) }))
                put("created_by", userId)
                put("notify", notify)
            }) { select() }.decodeSingle<GymPublishedWorkout>()
            if (pickedMemberIds.isNotEmpty()) {
                postgrest.from("published_workout_recipients").insert(pickedMemberIds.map { memberId ->
                    buildJsonObject {
                        put("workout_id", row.id)
                        put("user_id", memberId)
                    }
                })
            }
        }
        return ok
    }

    // MARK: - Coach workouts added by themselves

    /** Published workout ids the auto-add has taken this session, so none is added twice. */
    private val autoAddClaims = mutableSetOf<String>()

    /** Takes [workoutId] for the auto-add; false when it was taken already. */
    fun claimWorkoutForAutoAdd(workoutId: String): Boolean =
        synchronized(autoAddClaims) { autoAddClaims.add(workoutId.lowercase()) }

    /** Gives a claim back after a failed add, so a later run tries again. */
    fun releaseAutoAddClaim(workoutId: String) {
        synchronized(autoAddClaims) { autoAddClaims.remove(workoutId.lowercase()) }
    }

    // MARK: - Groups and invites

    /** Creates a group in the gym, then reloads the groups. */
    fun createGroup(gymId: String, name: String) {
        AppContainer.mainScope.launch { addGroup(gymId, name) }
    }

    /** Creates a group in the gym and reloads the groups; false when the insert failed. */
    suspend fun addGroup(gymId: String, name: String): Boolean {
        val ok = runBusy {
            postgrest.from("gym_groups").insert(buildJsonObject {
                put("gym_id", gymId)
                put("name", name.trim())
            })
        }
        if (ok) loadGroups()
        return ok
    }

    fun renameGroup(gymId: String, group: GymGroup, name: String) {
        AppContainer.mainScope.launch { renameGroup(group.copy(gymId = gymId), name) }
    }

    /** Renames the group in its gym and reloads the groups; false when the update failed. */
    suspend fun renameGroup(group: GymGroup, name: String): Boolean {
        val ok = runBusy {
            postgrest.from("gym_groups").update(buildJsonObject { put("name", name.trim()) }) {
                filter {
                    eq("id", group.id)
                    eq("gym_id", group.gymId)
                }
            }
        }
        if (ok) loadGroups()
        return ok
    }

    /** Deletes the group; its members stay in the gym. */
    fun deleteGroup(group: GymGroup) {
        AppContainer.mainScope.launch {
            val ok = runBusy {
                postgrest.from("gym_groups").delete { filter { eq("id", group.id) } }
            }
            if (ok) loadGroups()
        }
    }

    /** Puts the member in the group, or takes them out when they are in it already. */
    fun toggleMemberGroup(context: Context, gymId: String, userId: String, groupId: String) {
        val inGroup = userId.lowercase() in currentState().getGroupMembers(groupId)
        AppContainer.mainScope.launch {
            val ok = runBusy {
                if (inGroup) {
                    postgrest.from("gym_group_members").delete {
                        filter {
                            eq("group_id", groupId)
                            eq("user_id", userId)
                        }
                    }
                } else {
                    postgrest.from("gym_group_members").insert(buildJsonObject {
                        put("group_id", groupId)
                        put("user_id", userId)
                    })
                }
            }
            if (ok) loadGroups()
        }
    }

    /** Shares the gym's invite code through the apps the phone offers; nothing without a code. */
    fun shareInvite(context: Context, state: GymState, gymId: String) {
        val code = state.inviteCodes[gymId] ?: state.inviteCodes.entries.firstOrNull { sameId(it.key, gymId) }?.value ?: return
        val gymName = state.findMembershipForGym(gymId)?.gym?.name.orEmpty()
        val send = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, "Join $gymName with the code $code.")
        context.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    // MARK: - Profile

    /** The signed-in user's profile row; the stage becomes Ready once it is read. */
    suspend fun loadProfile() {
        val userId = currentUserId() ?: return
        try {
            val profile = postgrest.from("profiles").select {
                filter { eq("user_id", userId) }
            }.decodeList<GymProfile>().firstOrNull()
            updateState {
                copy(
                    stage = if (profile != null) GymLoadState.Ready(profile) else GymLoadState.Idle,
                    profileCheckFailed = false,
                )
            }
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            updateState { copy(profileCheckFailed = true) }
        }
    }

    /**
     * Saves the signed-in user's profile and makes it the Ready profile. The age is stamped with
     * the time it was entered, so a changed age gets a new stamp and an unchanged one keeps its own.
     */
    suspend fun saveProfile(draft: GymProfileDraft) {
        val previous = currentState().profile
        val ageRecordedAt = when {
            draft.age == null -> null
            previous?.age == draft.age -> previous.ageRecordedAtRaw
            else -> java.time.Instant.now().toString()
        }
        val profile = GymProfile(
            userId = draft.userId,
            firstName = draft.firstName.trim(),
            lastName = draft.lastName.trim(),
            email = draft.email?.trim()?.ifEmpty { null },
            phone = draft.phone?.trim()?.ifEmpty { null },
            age = draft.age,
            ageRecordedAtRaw = ageRecordedAt,
            clientPlatform = "android-app",
            rxGenderRaw = draft.rxGender?.raw,
        )
        val ok = runBusy {
            postgrest.from("profiles").upsert(profile) { onConflict = "user_id" }
        }
        if (ok) updateState { copy(stage = GymLoadState.Ready(profile)) }
    }

    // MARK: - Memberships

    /** Reloads every membership of the signed-in user together with its gym. */
    suspend fun refreshMemberships() {
        val userId = currentUserId() ?: return
        try {
            val rows = postgrest.from("gym_members").select {
                filter { eq("user_id", userId) }
            }.decodeList<MembershipRow>()
            val gymIds = rows.map { it.gymId }.distinct()
            val gyms = if (gymIds.isEmpty()) emptyList() else postgrest.from("gyms").select {
                filter { isIn("id", gymIds) }
            }.decodeList<GymInfo>()
            val memberships = rows.mapNotNull { row ->
                val gym = gyms.firstOrNull { sameId(it.id, row.gymId) } ?: return@mapNotNull null
                GymMembership(
                    role = row.role,
                    status = row.status,
                    removalReason = row.removalReason,
                    endedBy = row.endedBy,
                    gym = gym,
                    showOnLeaderboard = row.showOnLeaderboard,
                    // A server without these columns leaves them out; members are then shown.
                    showInGroups = row.showInGroups ?: true,
                    shareScores = row.shareScores ?: true,
                    hiddenMetrics = row.hiddenMetrics ?: emptyList<String>(),
                )
            }
            membershipsLoadedAt = System.currentTimeMillis()
            updateState { copy(memberships = memberships) }
            coroutineScope { loadMemberships3() }
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            updateState { copy(errorMessage = e.message ?: "Couldn't load your gyms.") }
        }
    }

    suspend fun refreshMembership(gymId: String) {
        refreshMemberships()
    }

    /** Reloads the memberships when they were never loaded or are older than a minute. */
    suspend fun refreshGymsIfStale(gymId: String?) {
        if (System.currentTimeMillis() - membershipsLoadedAt < 60_000L &&
            (gymId == null || currentState().findMembershipForGym(gymId) != null)
        ) return
        refreshMemberships()
    }

    /** Sets a member's status in a gym; staff ending a membership are recorded as the ender. */
    suspend fun setMemberStatus(
        gymId: String,
        userId: String,
        status: GymMemberStatus,
        reason: GymRemovalReason? = null,
        revokeSharedSlots: Boolean = true,
    ) {
        val entry = currentState().getRoster(gymId).firstOrNull { sameId(it.userId, userId) }
        val ok = runBusy {
            postgrest.from("gym_members").update(buildJsonObject {
                put("status", status.raw)
                put("removal_reason", reason?.raw)
                if (status == GymMemberStatus.Removed) {
                    put("ended_by", GymMembershipEndedBy.Staff.raw)
                }
            }) {
                filter {
                    eq("gym_id", gymId)
                    eq("user_id", userId)
                }
            }
        }
        // The roster screen's changes (the default) are kept for its Undo banner; the Remove
        // Members screen and the undo itself pass false.
        if (ok && revokeSharedSlots && entry != null) updateState { GymStateUpdater3(2, gymId, userId, entry, status)(this) as GymState }
    }

    suspend fun setMemberRole(gymId: String, userId: String, role: GymRole) {
        runBusy {
            postgrest.from("gym_members").update(buildJsonObject {
                put("role", role.raw)
            }) {
                filter {
                    eq("gym_id", gymId)
                    eq("user_id", userId)
                }
            }
        }
    }

    /** Leaves a gym: the user's own row is marked removed by themselves, with the reason given. */
    suspend fun leaveGym(gymId: String, reason: GymRemovalReason?) {
        val userId = currentUserId() ?: return
        val ok = runBusy {
            postgrest.from("gym_members").update(buildJsonObject {
                put("status", GymMemberStatus.Removed.raw)
                put("ended_by", GymMembershipEndedBy.Self.raw)
                put("removal_reason", reason?.raw)
            }) {
                filter {
                    eq("gym_id", gymId)
                    eq("user_id", userId)
                }
            }
        }
        if (ok) refreshMemberships()
    }

    /**
     * Joins a gym by its code with the member's leaderboard and score-sharing choices. The server
     * answers with the gym it joined; no gym means the code matched none.
     */
    suspend fun joinGym(code: String, board: LeaderboardChoice, shareScores: Boolean): Boolean {
        var joined = false
        val ok = runBusy {
            val result = postgrest.rpc(
                "join_gym",
                buildJsonObject {
                    put("p_code", code.trim())
                    put("p_leaderboard", board.wire)
                    put("p_share_scores", shareScores)
                },
            ).decodeList<JoinGymResult>().firstOrNull()
            if (result?.gymId == null) {
                updateState { copy(errorMessage = "No gym uses that code.") }
            } else {
                joined = true
            }
        }
        if (ok && joined) refreshMemberships()
        return ok && joined
    }

    /** Opens a new gym owned by the user; the new gym's id and join code, or null when it failed. */
    suspend fun createGym(name: String, address: String, hours: String, duesEnabled: Boolean, withoutTrial: Boolean): CreatedGym? {
        var created: CreatedGym? = null
        val ok = runBusy {
            created = postgrest.rpc(
                "create_gym",
                buildJsonObject {
                    put("p_name", name.trim())
                    put("p_address", address.trim())
                    put("p_hours", hours.trim())
                    put("p_dues_enabled", duesEnabled)
                    put("p_without_trial", withoutTrial)
                },
            ).decodeList<CreatedGym>().firstOrNull()
        }
        val gym = created ?: return null
        if (!ok) return null
        updateState { copy(inviteCodes = inviteCodes + (gym.gymId to gym.inviteCode)) }
        refreshMemberships()
        return gym
    }

    /** Saves a gym's name, address and hours; true when the server took them. */
    suspend fun updateGym(gymId: String, name: String, address: String, hours: String): Boolean {
        val ok = runBusy {
            postgrest.from("gyms").update(buildJsonObject {
                put("name", name.trim())
                put("address", address.trim())
                put("hours", hours.trim())
            }) {
                filter { eq("id", gymId) }
            }
        }
        if (ok) refreshMembership(gymId)
        return ok
    }

    /** Redeems an owner code; true once the server granted it, which lets the user create a gym. */
    suspend fun redeemHostCode(code: String): Boolean {
        val ok = runBusy {
            postgrest.rpc("redeem_owner_code", buildJsonObject { put("p_code", code.trim()) })
        }
        if (ok) updateState { copy(hasOwnerCode = true) }
        return ok
    }

    /** Deletes a gym its owner confirmed by typing its name; true when the server took it. */
    suspend fun deleteGym(gymId: String, typed: String): Boolean {
        if (typed.isBlank()) return false
        val ok = runBusy {
            postgrest.from("gyms").delete { filter { eq("id", gymId) } }
        }
        if (ok) refreshMemberships()
        return ok
    }

    /** Gives a gym a new six-character join code; the old one stops working. */
    suspend fun rotateJoinCode(gymId: String): Boolean {
        val alphabet = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789"
        val code = (1..6).map { alphabet.random() }.joinToString("")
        val ok = runBusy {
            postgrest.from("gyms").update(buildJsonObject { put("invite_code", code) }) {
                filter { eq("id", gymId) }
            }
        }
        if (ok) updateState { copy(inviteCodes = inviteCodes + (gymId to code)) }
        return ok
    }

    // MARK: - Push

    /** Registers this device's push token for the signed-in user; true once the server has it. */
    suspend fun registerDeviceToken(token: String): Boolean {
        val userId = currentUserId() ?: return false
        return try {
            postgrest.from("device_tokens").upsert(
                buildJsonObject {
                    put("user_id", userId)
                    put("token", token)
                    put("platform", "android")
                },
            ) { onConflict = "token" }
            true
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            false
        }
    }

    /** Removes [token], or without one every token of the signed-in user; true when removed. */
    suspend fun unregisterDeviceTokens(token: String?): Boolean {
        val userId = currentUserId()
        if (token == null && userId == null) return false
        return try {
            postgrest.from("device_tokens").delete {
                filter {
                    if (token != null) eq("token", token) else eq("user_id", userId!!)
                }
            }
            true
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            false
        }
    }

    // MARK: - Published workouts

    /**
     * Workouts coaches sent to the signed-in user: the live ones make the inbox, deleted ones are
     * taken back. A load that reads the revision columns marks them supported for the sync.
     */
    suspend fun loadPublishedWorkouts() {
        val me = currentUserId() ?: return
        try {
            val recipients = loadPublishedWorkoutsRecipientRows(me)
            val ids = recipients.map { it.workoutId }
            val rows = if (ids.isEmpty()) emptyList() else postgrest.from("published_workouts").select {
                filter { isIn("id", ids) }
            }.decodeList<GymPublishedWorkout>()
            extendedColumnsSupported = true
            val importedAt = recipients.associate { it.workoutId.lowercase() to it.importedAt }
            val received = rows.map { GymInboxWorkout(it, importedAt[it.id.lowercase()]) }
            updateState {
                copy(
                    inbox = received.filter { !it.workout.isDeleted && !it.workout.isDraft },
                    takenBack = received.filter { it.workout.isDeleted },
                    hasLoadedPublishedWorkouts = true,
                    publishedLoadCount = publishedLoadCount + 1,
                )
            }
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            updateState { copy(errorMessage = e.message ?: "Couldn't load your coach's workouts.") }
        }
    }

    /** Records that a sent workout was added to the user's own calendar. */
    suspend fun markWorkoutImported(workoutId: String) {
        val me = currentUserId() ?: return
        runCatching {
            postgrest.from("published_workout_recipients").update(buildJsonObject {
                put("imported_at", java.time.Instant.now().toString())
            }) {
                filter {
                    eq("workout_id", workoutId.lowercase())
                    eq("user_id", me)
                }
            }
        }.onFailure { if (it is CancellationException) throw it }
    }

    // MARK: - Roster

    /** Members of a gym with their profiles and signed waivers. */
    suspend fun loadRoster(gymId: String) {
        updateState { copy(loadingRosterGyms = loadingRosterGyms + gymId) }
        try {
            val rows = loadRosterMembers(gymId)
            val profiles = if (rows.isEmpty()) emptyList() else loadRosterProfiles(rows.map { it.userId })
            val entries = rows.map { row ->
                GymRosterEntry(
                    userId = row.userId,
                    role = row.role,
                    status = row.status,
                    removalReason = row.removalReason,
                    endedBy = row.endedBy,
                    profile = profiles.firstOrNull { sameId(it.userId, row.userId) },
                )
            }
            // Signatures are keyed by the lowercased member id, as getRosterSignatures looks them up.
            val waivers = loadRosterSignatures(gymId)
                .filter { it.userId != null }
                .groupBy { it.userId!!.lowercase() }
            updateState {
                copy(
                    rostersByGym = rostersByGym + (gymId to entries),
                    rosterWaiversByGym = rosterWaiversByGym + (gymId to waivers),
                    rosterLoadedAt = rosterLoadedAt + (gymId to System.currentTimeMillis()),
                )
            }
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            updateState { copy(errorMessage = e.message ?: "Couldn't load the members.") }
        } finally {
            updateState { copy(loadingRosterGyms = loadingRosterGyms - gymId) }
        }
    }

    suspend fun refreshRoster(gymId: String) = loadRoster(gymId)

    suspend fun approveRequest(gymId: String, userId: String) {
        setMemberStatus(gymId, userId, GymMemberStatus.Active)
        loadRoster(gymId)
    }

    suspend fun declineRequest(gymId: String, userId: String) {
        setMemberStatus(gymId, userId, GymMemberStatus.Removed)
        loadRoster(gymId)
    }

    suspend fun removeMember(gymId: String, userId: String, reason: GymRemovalReason?) {
        setMemberStatus(gymId, userId, GymMemberStatus.Removed, reason)
        loadRoster(gymId)
    }

    // MARK: - Announcements

    /** Ids of the gyms whose membership is active: the only gyms whose posts are read. */
    private fun activeGymIds(): List<String> =
        currentState().memberships.filter { it.status == GymMemberStatus.Active }.map { it.gym.id }

    /** Announcements of every active gym, newest first. */
    suspend fun loadAnnouncements() {
        val gymIds = activeGymIds()
        if (gymIds.isEmpty()) {
            updateState { copy(announcements = emptyList(), announcementsLoadFailed = false) }
            return
        }
        try {
            val rows = postgrest.from("gym_announcements").select(Columns.raw(GymAnnouncement.SELECT_COLUMNS_EMAILED)) {
                filter { isIn("gym_id", gymIds) }
                order("created_at", Order.DESCENDING)
            }.decodeList<GymAnnouncement>()
            updateState { copy(announcements = rows, announcementsLoadFailed = false) }
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            updateState { copy(announcementsLoadFailed = true) }
        }
    }

    /** Reloads the announcements; [gymId] names the gym the caller shows, all active gyms load. */
    suspend fun refreshAnnouncements(gymId: String? = null) = loadAnnouncements()

    /** Announcement requests members sent to the active gyms, or to [gymId] alone. */
    suspend fun loadAnnouncementRequests(gymId: String? = null) {
        val gymIds = gymId?.let { listOf(it) } ?: activeGymIds()
        if (gymIds.isEmpty()) return
        try {
            val rows = postgrest.from("gym_announcement_requests").select {
                filter { isIn("gym_id", gymIds) }
                order("created_at", Order.DESCENDING)
            }.decodeList<GymAnnouncementRequest>()
            updateState {
                copy(announcementRequests = announcementRequests.filterNot { old -> gymIds.any { sameId(it, old.gymId) } } + rows)
            }
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            updateState { copy(errorMessage = e.message ?: "Couldn't load the requests.") }
        }
    }

    /**
     * Posts an announcement to a gym, to everyone or to the chosen groups, and sends it by email
     * when asked. True once it is posted, even if the email then fails.
     */
    suspend fun postAnnouncement(
        gymId: String,
        title: String?,
        body: String,
        notify: Boolean,
        groupIds: List<String>,
        sendEmail: Boolean,
    ): Boolean {
        val userId = currentUserId() ?: return false
        var posted: GymAnnouncement? = null
        val ok = runBusy {
            posted = postgrest.from("gym_announcements").insert(buildJsonObject {
                put("gym_id", gymId)
                put("title", title)
                put("body", body)
                put("created_by", userId)
                put("created_by_name", currentState().profileFullName)
                put("notify", notify)
                put("group_ids", kotlinx.serialization.json.JsonArray(groupIds.map { kotlinx.serialization.json.JsonPrimitive(it) }))
            }) { select() }.decodeSingle<GymAnnouncement>()
        }
        val announcement = posted ?: return false
        updateState { copy(announcements = listOf(announcement) + announcements) }
        // Notified as an edit is (AnnouncementEditSaver): the chosen groups' members, or everyone.
        if (ok && notify) createAnnouncement(gymId, title ?: "New announcement", body, announcement.id, currentState().getMembersForGroups(groupIds))
        if (ok && sendEmail) com.ralnodor.app.feature.gym.email.MemberEmail.sendAndReport(announcement.id)
        return ok
    }

    /** The same post with the chosen groups themselves. */
    suspend fun postAnnouncement(
        gymId: String,
        title: String?,
        body: String,
        groups: List<GymGroup>,
        notify: Boolean,
        alsoEmail: Boolean,
    ): Boolean = postAnnouncement(gymId, title, body, notify, groups.map { it.id }, alsoEmail)

    /** A member's request that the gym post an announcement; the owner approves or declines it. */
    suspend fun requestAnnouncement(gymId: String, title: String?, body: String, notify: Boolean): Boolean {
        val userId = currentUserId() ?: return false
        val ok = runBusy {
            postgrest.from("gym_announcement_requests").insert(buildJsonObject {
                put("gym_id", gymId)
                put("title", title)
                put("body", body)
                put("notify", notify)
                put("requested_by", userId)
            })
        }
        if (ok) loadAnnouncementRequests(gymId)
        return ok
    }

    /** Calls a server function with a JSON body and hands back its JSON answer, if any. */
    suspend fun invokeFunction(name: String, body: JsonObject): JsonObject? {
        val response = Backend.client.functions.invoke(name, body)
        val text = response.bodyAsText()
        if (text.isBlank()) return null
        return GymSerialization.json.parseToJsonElement(text) as? JsonObject
    }

    // MARK: - Dues

    /** The dues marks of one period, keyed by the member id as the rows give it. */
    suspend fun loadDues(gymId: String, period: GymDuesPeriod) {
        updateState { copy(isLoadingDues = true, duesPeriod = period) }
        try {
            val records = postgrest.from("gym_dues").select {
                filter {
                    eq("gym_id", gymId)
                    eq("period", period.key())
                }
            }.decodeList<GymDuesRecord>()
            // A period switched again while this loaded keeps the newer period's marks.
            updateState {
                if (duesPeriod != period) this
                else copy(duesByMember = records.associateBy { it.userId })
            }
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            updateState { copy(errorMessage = e.message ?: "Couldn't load dues.") }
        } finally {
            updateState { copy(isLoadingDues = false) }
        }
    }

    /** Cents marked paid in each month of [year], keyed by month (1-12). */
    suspend fun loadDuesYear(gymId: String, year: Int) {
        try {
            val rows = postgrest.from("gym_dues").select(Columns.raw("period, amount_cents")) {
                filter {
                    eq("gym_id", gymId)
                    eq("status", GymDuesStatus.Paid.raw)
                    gte("period", "%04d-01".format(year))
                    lte("period", "%04d-12".format(year))
                }
            }.decodeList<DuesAmountRow>()
            // A null amount counts as zero.
            val totals = rows.groupBy { it.period.substringAfter('-').toIntOrNull() ?: 0 }
                .mapValues { (_, monthRows) -> monthRows.sumOf { it.amountCents ?: 0 } }
            updateState { copy(duesYear = year, duesYearTotals = totals) }
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            updateState { copy(errorMessage = e.message ?: "Couldn't load dues.") }
        }
    }

    /** Marks a member's dues for a period; a null status clears the mark. */
    suspend fun setDues(gymId: String, userId: String, period: GymDuesPeriod, status: GymDuesStatus?, cents: Int?) {
        val ok = runBusy {
            if (status == null) {
                postgrest.from("gym_dues").delete {
                    filter {
                        eq("gym_id", gymId)
                        eq("user_id", userId)
                        eq("period", period.key())
                    }
                }
            } else {
                postgrest.from("gym_dues").upsert(
                    GymDuesRecord(gymId, userId, period.key(), status, cents),
                ) { onConflict = "gym_id,user_id,period" }
            }
        }
        if (!ok) return
        // The mark goes into the month's marks as the first commit's GymFormAction kind 1 puts it.
        updateState {
            if (duesPeriod != period) this
            else GymFormAction(status, userId, gymId, period, cents, 1)(this) as GymState
        }
    }

    // MARK: - Announcement requests and edits

    /** Posts a member's request as the gym's announcement, then marks the request approved. */
    fun approveAnnouncementRequest(request: GymAnnouncementRequest) {
        AppContainer.mainScope.launch {
            if (postAnnouncement(request.gymId, request.title, request.body, request.notify, emptyList(), false)) {
                reviewAnnouncementRequest(request, GymAnnouncementRequestStatus.Approved, null)
            }
        }
    }

    /** Declines a member's request with the owner's [note]. */
    fun declineAnnouncementRequest(request: GymAnnouncementRequest, note: String) {
        AppContainer.mainScope.launch { reviewAnnouncementRequest(request, GymAnnouncementRequestStatus.Declined, note) }
    }

    private suspend fun reviewAnnouncementRequest(request: GymAnnouncementRequest, status: GymAnnouncementRequestStatus, note: String?) {
        val ok = runBusy {
            postgrest.from("gym_announcement_requests").update(buildJsonObject {
                put("status", if (status == GymAnnouncementRequestStatus.Approved) "approved" else "declined")
                put("reviewed_at", java.time.Instant.now().toString())
                if (note != null) put("decline_note", note)
            }) {
                filter { eq("id", request.id) }
            }
        }
        if (ok) loadAnnouncementRequests(request.gymId)
    }

    /** The requester takes their request back before it is reviewed. */
    fun withdrawAnnouncementRequest(request: GymAnnouncementRequest) {
        AppContainer.mainScope.launch {
            val ok = runBusy {
                postgrest.from("gym_announcement_requests").delete { filter { eq("id", request.id) } }
            }
            if (ok) updateState { copy(announcementRequests = announcementRequests.filterNot { it.id == request.id }) }
        }
    }

    /** Changes a pending request's text; true when saved. */
    suspend fun updateAnnouncementRequest(request: GymAnnouncementRequest, title: String?, body: String, notify: Boolean): Boolean {
        val ok = runBusy {
            postgrest.from("gym_announcement_requests").update(buildJsonObject {
                put("title", title)
                put("body", body)
                put("notify", notify)
            }) {
                filter { eq("id", request.id) }
            }
        }
        if (ok) loadAnnouncementRequests(request.gymId)
        return ok
    }

    /** Deletes a posted announcement, keeping it so the deletion can be undone. */
    fun deleteAnnouncement(announcement: GymAnnouncement) {
        AppContainer.mainScope.launch {
            val ok = runBusy {
                postgrest.from("gym_announcements").delete { filter { eq("id", announcement.id) } }
            }
            if (ok) updateState {
                copy(announcements = announcements.filterNot { it.id == announcement.id }, deletedAnnouncement = announcement)
            }
        }
    }

    /** Puts the last deleted announcement back as it was. */
    fun restoreDeletedAnnouncement() {
        val deleted = currentState().deletedAnnouncement ?: return
        AppContainer.mainScope.launch {
            val ok = runBusy { postgrest.from("gym_announcements").insert(deleted) }
            // A reload that ran meanwhile may already list it back.
            if (ok) updateState { copy(announcements = listOf(deleted) + announcements.filterNot { it.id == deleted.id }, deletedAnnouncement = null) }
        }
    }

    /** Saves a new title and body for a posted announcement; true when saved. */
    suspend fun editAnnouncement(announcement: GymAnnouncement, title: String?, body: String): Boolean {
        val editedAt = java.time.Instant.now().toString()
        val ok = runBusy {
            postgrest.from("gym_announcements").update(buildJsonObject {
                put("title", title)
                put("body", body)
                put("edited_at", editedAt)
            }) {
                filter { eq("id", announcement.id) }
            }
        }
        if (ok) updateState {
            copy(announcements = announcements.map {
                if (it.id == announcement.id) it.copy(title = title, body = body, editedAtRaw = editedAt) else it
            })
        }
        return ok
    }

    /**
     * Saves an edit to a posted announcement and, when [notify] is on, notifies its members
     * ([AnnouncementEditSaver][com.ralnodor.app.feature.gym.screens.AnnouncementEditSaver]); the
     * screen closes its editor itself, so the saver's editor state is its own.
     */
    suspend fun updateAnnouncement(gymId: String, item: GymAnnouncement, title: String?, body: String, notify: Boolean) =
        com.ralnodor.app.feature.gym.screens.AnnouncementEditSaver(
            item, title.orEmpty(), body, notify, gymId, androidx.compose.runtime.mutableStateOf<GymAnnouncement?>(item),
        ).execute()

    /** Sends [memberIds] (every member of the gym when null) a notification of announcement [announcementId]. */
    suspend fun createAnnouncement(gymId: String, title: String, body: String, announcementId: String, memberIds: List<String>?): Boolean {
        val ok = runBusy {
            invokeFunction("gym-notify", buildJsonObject {
                put("gymId", gymId)
                put("title", title)
                put("body", body)
                put("announcementId", announcementId)
                put("memberIds", memberIds?.let { ids -> JsonArray(ids.map { JsonPrimitive(it) }) } ?: kotlinx.serialization.json.JsonNull)
            })
        }
        // The function stamps the announcement's notified_at; the reload brings it to the list.
        if (ok) loadAnnouncements()
        return ok
    }

    /** The gym's mailing address for its emails, or null when none is known. */
    suspend fun loadMailingAddress(gymId: String): String? =
        com.ralnodor.app.feature.gym.email.MemberEmailServer.status(gymId)?.mailingAddress

    /** Saves the gym's mailing address for its emails; failures are thrown to the form. */
    suspend fun saveMailingAddress(gymId: String, address: String) =
        com.ralnodor.app.feature.gym.email.MemberEmailServer.saveDetails(gymId, address)

    // MARK: - After the memberships

    /** Reloads the memberships and everything read from them. */
    suspend fun refreshMine() = refreshMemberships()

    /** Background refresh for [userId] while its profile loads; another user's is dropped. */
    suspend fun refreshForUser(userId: String) {
        if (currentUserId()?.let { sameId(it, userId) } == true) refreshMemberships()
    }

    /** Gyms the user manages (owner or coach) with an active membership. */
    private fun managedGymIds(): List<String> =
        currentState().memberships.filter { it.status == GymMemberStatus.Active && it.isManager }.map { it.gym.id }

    /** The join codes of the gyms the user owns, by gym id. */
    suspend fun loadInvites() {
        val owned = currentState().ownedActiveMemberships.map { it.gym.id }
        if (owned.isEmpty()) return
        try {
            val rows = postgrest.from("gyms").select(Columns.raw("id, invite_code")) {
                filter { isIn("id", owned) }
            }.decodeList<InviteCodeRow>()
            updateState {
                copy(inviteCodes = inviteCodes + rows.mapNotNull { row -> row.code?.let { resolveGymId(row.id) to it } })
            }
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
        }
    }

    /** Active members and owners of the gyms the user manages. */
    suspend fun loadStaff() {
        val staffGyms = managedGymIds()
        if (staffGyms.isEmpty()) return
        try {
            val rows = pageAscendingUnordered { from, to -> loadPendingCountsRows1(staffGyms, from, to) }
            val active = rows.filter { it.status == GymMemberStatus.Active }
            updateState {
                copy(
                    staffActiveMembers = active.groupBy({ resolveGymId(it.gymId) }, { it.userId.lowercase() }),
                    gymOwnerIds = active.filter { it.role == GymRole.Owner }
                        .groupBy({ resolveGymId(it.gymId) }, { it.userId.lowercase() }),
                )
            }
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
        }
    }

    /**
     * Join requests waiting in each managed gym (gyms with none are absent), and the waiver keys
     * each member there has signed, by lowercased member id.
     */
    suspend fun loadPendingCounts() {
        val staffGyms = managedGymIds()
        if (staffGyms.isEmpty()) {
            updateState { copy(pendingCounts = emptyMap()) }
            return
        }
        try {
            val rows = pageAscendingUnordered { from, to -> loadPendingCountsRows1(staffGyms, from, to) }
            val signatures = pageAscendingUnordered { from, to -> loadPendingCountsSignatures1(staffGyms, from, to) }
            updateState {
                copy(
                    pendingCounts = rows.filter { it.status == GymMemberStatus.Pending }
                        .groupingBy { resolveGymId(it.gymId) }.eachCount(),
                    staffSignedKeys = signatures.filter { it.userId != null }.groupBy(
                        { it.userId!!.lowercase() },
                        { "${(it.documentId ?: "-").lowercase()}|${it.documentVersion}" },
                    ),
                )
            }
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
        }
    }

    /** Groups of the active gyms and their members (lowercased ids) by group id. */
    suspend fun loadGroups() {
        val gymIds = activeGymIds()
        if (gymIds.isEmpty()) {
            updateState { copy(groups = emptyList(), groupMembers = emptyMap(), groupsLoadFailed = false) }
            return
        }
        try {
            val groups = postgrest.from("gym_groups").select(Columns.raw("id, gym_id, name")) {
                filter { isIn("gym_id", gymIds) }
            }.decodeList<GymGroup>()
            val members = if (groups.isEmpty()) emptyList() else pageAscendingUnordered { from, to ->
                postgrest.from("gym_group_members").select(Columns.raw("group_id, user_id")) {
                    filter { isIn("group_id", groups.map { it.id }) }
                    order("group_id", Order.ASCENDING)
                    order("user_id", Order.ASCENDING)
                    range(from..to)
                }.decodeList<GroupMemberRow>()
            }
            updateState {
                copy(
                    groups = groups,
                    groupMembers = members.groupBy({ row -> groups.firstOrNull { sameId(it.id, row.groupId) }?.id ?: row.groupId }, { it.userId.lowercase() })
                        .mapValues { it.value.toSet() },
                    groupsLoadFailed = false,
                )
            }
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            updateState { copy(groupsLoadFailed = true) }
        }
    }

    /** The read announcement ids of each active gym, as stored on this device. */
    suspend fun loadAnnouncementInbox() {
        val gymIds = activeGymIds()
        updateState {
            val readIds = readAnnouncementIds.toMutableMap()
            for (gymId in gymIds) readIds.getOrPut(gymId) { loadReadAnnouncementIds(gymId) }
            copy(readAnnouncementIds = readIds)
        }
    }

    /**
     * The members spreadsheet of [gym] (.xlsx when [excel], else CSV); the gym's active waiver
     * documents count as the outstanding ones. Null when the export fails.
     */
    suspend fun exportMembers(gym: GymInfo, excel: Boolean): java.io.File? = try {
        val documents = state.value.waiverDocuments.filter { it.gymId == gym.id && it.isActive }
        GymMemberExporter.buildMemberExport(gym, ArrayList(documents), excel)
    } catch (e: Throwable) {
        if (e is CancellationException) throw e
        null
    }

    /** The waivers of the active gyms and the user's own signatures. */
    suspend fun loadWaivers() {
        val me = currentUserId() ?: return
        val gymIds = activeGymIds()
        try {
            val documents = if (gymIds.isEmpty()) emptyList() else postgrest.from("gym_waiver_documents").select {
                filter { isIn("gym_id", gymIds) }
            }.decodeList<GymWaiverDocument>()
            val signatures = postgrest.from("waivers").select {
                filter { eq("user_id", me) }
            }.decodeList<GymWaiverSignature>()
            updateState { copy(waiverDocuments = documents, mySignatures = signatures, waiversLoadFailed = false) }
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            updateState { copy(waiversLoadFailed = true) }
        }
    }

    /**
     * Whether each active gym's hosting is live, or only [gymId]'s. A gym whose answer fails keeps
     * its last known value, so an unknown gym stays open.
     */
    suspend fun loadHosting(gymId: String?) {
        val gymIds = gymId?.let { listOf(resolveGymId(it)) } ?: activeGymIds()
        for (id in gymIds) {
            try {
                val live = postgrest.rpc("gym_hosting_active", buildJsonObject { put("g", id) })
                    .decodeAs<Boolean>()
                updateState { copy(hostingLiveByGym = hostingLiveByGym + (id to live)) }
            } catch (e: Throwable) {
                if (e is CancellationException) throw e
            }
        }
    }

    /** Reloads the hosting of every active gym after [delayMillis]. */
    suspend fun refreshHosting(delayMillis: Long) {
        if (delayMillis > 0) kotlinx.coroutines.delay(delayMillis)
        loadHosting(null)
    }

    /** The member billing summary of each active gym; a gym without one is left out. */
    suspend fun loadBilling() {
        val summaries = activeGymIds().mapNotNull { id ->
            try {
                postgrest.rpc("my_gym_billing", buildJsonObject { put("p_gym_id", id) })
                    .decodeList<GymBillingSummary>().firstOrNull()?.let { id to it }
            } catch (e: Throwable) {
                if (e is CancellationException) throw e
                null
            }
        }
        updateState { copy(billingByGym = summaries.toMap()) }
    }

    /** The billing summaries [loadBilling] keeps, read one gym at a time. */
    fun billingStore(): BillingStore = BillingStore

    object BillingStore {
        fun summaryFor(gymId: String): GymBillingSummary? = state.value.getBillingSummary(gymId)
    }

    // MARK: - Helpers

    internal val gymJson get() = GymSerialization.json

    /**
     * Reads a paged query in pages of [PAGE_SIZE] rows with inclusive bounds (0..999, then
     * 1000..1999, ...) until a page comes back short, and returns the rows in page order.
     */
    internal suspend fun <T> pageAscendingUnordered(fetch: suspend (from: Long, to: Long) -> List<T>): List<T> {
        val all = mutableListOf<T>()
        var from = 0L
        while (true) {
            val page = fetch(from, from + PAGE_SIZE - 1)
            all += page
            if (page.size < PAGE_SIZE) return all
            from += PAGE_SIZE
        }
    }

    private const val PAGE_SIZE = 1000L

    /** Runs a user action with the busy flag up; a failure becomes the state's error message. */
    private suspend fun runBusy(block: suspend () -> Unit): Boolean {
        updateState { copy(isBusy = true, errorMessage = null) }
        return try {
            block()
            true
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            updateState { copy(errorMessage = app.support.AppHelpers.userMessageFor(e)) }
            false
        } finally {
            updateState { copy(isBusy = false) }
        }
    }

    /**
     * amount_cents may be absent or null; either way the row decodes with amountCents null instead
     * of failing.
     */
    @Serializable
    internal data class DuesAmountRow(
        val period: String,
        @SerialName("amount_cents") val amountCents: Int? = null,
    )

    @Serializable
    private data class DuesStatusRow(
        @SerialName("gym_id") val gymId: String,
        @SerialName("user_id") val userId: String,
        val status: GymDuesStatus,
    )

    /** A gym's join code; a gym without one reads as null. */
    @Serializable
    private data class InviteCodeRow(
        val id: String,
        @SerialName("invite_code") val code: String? = null,
    )

    @Serializable
    private data class CodeRow(
        val code: String,
        @SerialName("gym_id") val gymId: String,
    )

    /**
     * Every field has a default, so a row missing any key still decodes instead of throwing.
     */
    @Serializable
    internal data class SignatureKeyRow(
        @SerialName("user_id") val userId: String? = null,
        @SerialName("document_id") val documentId: String? = null,
        @SerialName("document_version") val documentVersion: String = "",
    )
    /**
     * userId, role and status have no default, so a row lacking one fails to decode; removal
     * reason and endedBy may be absent.
     */
    @Serializable
    internal data class RosterRow(
        @SerialName("user_id") val userId: String,
        val role: GymRole,
        val status: GymMemberStatus,
        @SerialName("removal_reason") val removalReason: GymRemovalReason? = null,
        @SerialName("ended_by") val endedBy: GymMembershipEndedBy? = null,
    )

    /**
     * Maps the snake_case keys gym_id and user_id onto camelCase properties; visible only inside
     * GymAccount.
     */
    @Serializable
    internal data class StaffRow(
        @SerialName("gym_id") val gymId: String,
        @SerialName("user_id") val userId: String,
        val role: GymRole,
        val status: GymMemberStatus,
    )

}
