package com.ralnodor.app.feature.gym

import com.ralnodor.app.AppContainer
import com.ralnodor.app.backend.GymHostingLock
import com.ralnodor.app.feature.gym.billing.GymBillingSummary
import com.ralnodor.app.feature.gym.model.GymAnnouncement
import com.ralnodor.app.feature.gym.model.GymAnnouncementRequest
import com.ralnodor.app.feature.gym.model.GymAnnouncementRequestStatus
import com.ralnodor.app.feature.gym.model.GymDuesRecord
import com.ralnodor.app.feature.gym.model.GymGroup
import com.ralnodor.app.feature.gym.model.GymHostingState
import com.ralnodor.app.feature.gym.model.GymInfo
import com.ralnodor.app.feature.gym.model.GymMemberStatus
import com.ralnodor.app.feature.gym.model.GymMembershipEndedBy
import com.ralnodor.app.feature.gym.model.GymProfile
import com.ralnodor.app.feature.gym.model.GymRole
import com.ralnodor.app.feature.gym.model.GymWaiverDocument
import com.ralnodor.app.feature.gym.model.GymWaiverSignature
import com.ralnodor.app.feature.gym.model.HostingBand
import com.ralnodor.app.feature.gym.model.HostingPhase
import app.gym.model.GymDuesPeriod
import app.gym.model.GymInboxWorkout
import app.gym.model.GymMembership
import app.gym.model.GymRosterEntry
import app.gym.model.UndoableStatusChange
import ids.sameId
import com.ralnodor.app.feature.social.data.AnnouncementReadTracker.readIdsFor as loadReadAnnouncementIds
import java.time.Instant

/**
 * Immutable snapshot of the gym screen. Most gym-id lookups go through sameId, but staff, group,
 * roster, roster-waiver, dues and read-id maps are read by exact key, so keys must be stored in
 * the form callers pass.
 */
data class GymState(
    val stage: GymLoadState = GymLoadState.Idle,
    /** A user-initiated action is running. */
    val isBusy: Boolean = false,
    /** Whether the Gym tab shows the gym's own view; set through GymFlagFunction's variant 0. */
    val gymMode: Boolean = false,
    /** The last profile check failed, so `stage` isn't necessarily a definitive result. */
    val profileCheckFailed: Boolean = false,
    val errorMessage: String? = null,
    /** Non-error confirmation shown to the user. */
    val infoTitle: String? = null,
    val infoMessage: String? = null,
    /** Address that still has to confirm its email before a session exists. */
    val pendingEmailConfirmation: String? = null,
    val signInInstead: Int = 0,
    val isSettingNewPassword: Boolean = false,
    val userId: String? = null,
    val accountEmail: String? = null,
    val memberships: List<GymMembership> = emptyList(),
    val inviteCodes: Map<String, String> = emptyMap(),
    val pendingCounts: Map<String, Int> = emptyMap(),
    val staffActiveMembers: Map<String, List<String>> = emptyMap(), // gym id → active staff members
    val staffSignedKeys: Map<String, List<String>> = emptyMap(),
    val gymOwnerIds: Map<String, List<String>> = emptyMap(),
    val hostingByGym: Map<String, GymHostingState> = emptyMap(),
    val gymsWithNoHostingPlan: Set<String> = emptySet(),
    val hostingLiveByGym: Map<String, Boolean> = emptyMap(),
    val hostingBands: Map<String, HostingBand> = emptyMap(),
    val hasOwnerCode: Boolean = false,
    val hasUsedTrial: Boolean = false,
    val inbox: List<GymInboxWorkout> = emptyList(),
    val takenBack: List<GymInboxWorkout> = emptyList(),
    val withheldWorkoutIds: Set<String> = emptySet(),
    val sentWorkouts: List<GymInboxWorkout> = emptyList(),
    val hasLoadedPublishedWorkouts: Boolean = false,
    val publishedLoadCount: Int = 0,
    val groups: List<GymGroup> = emptyList(),
    val groupMembers: Map<String, Set<String>> = emptyMap(), // group id → member ids
    val groupSummaries: Map<String, com.ralnodor.app.feature.gym.model.GymGroupSummary> = emptyMap(),
    val announcements: List<GymAnnouncement> = emptyList(),
    /** gym id → the announcement ids (lowercased) that have been read. */
    val readAnnouncementIds: Map<String, Set<String>> = emptyMap(),
    /** The last deleted announcement, kept so the deletion can be undone. */
    val deletedAnnouncement: GymAnnouncement? = null,
    val announcementRequests: List<GymAnnouncementRequest> = emptyList(),
    val waiverDocuments: List<GymWaiverDocument> = emptyList(),
    // Waiver signatures of the signed-in user, across every gym.
    val mySignatures: List<GymWaiverSignature> = emptyList(),
    val waiversLoadFailed: Boolean = false,
    val announcementsLoadFailed: Boolean = false,
    val groupsLoadFailed: Boolean = false,
    val billingByGym: Map<String, GymBillingSummary> = emptyMap(),
    val rostersByGym: Map<String, List<GymRosterEntry>> = emptyMap(),
    val loadingRosterGyms: Set<String> = emptySet(),
    /** gym id → member id → that member's signed waivers. */
    val rosterWaiversByGym: Map<String, Map<String, List<GymWaiverSignature>>> = emptyMap(),
    /** Last roster load time per gym. */
    val rosterLoadedAt: Map<String, Long> = emptyMap(),
    /** Payload of the last status change that can still be undone. */
    val undoableChange: UndoableStatusChange? = null,
    /** Dues marks keyed by member id, for the period in [duesPeriod]. */
    val duesByMember: Map<String, GymDuesRecord> = emptyMap(),
    val duesPeriod: GymDuesPeriod = GymDuesPeriod.currentPeriod(),
    val isLoadingDues: Boolean = false,
    val duesProgress: Map<String, com.ralnodor.app.feature.gym.model.GymDuesProgress> = emptyMap(),
    val duesYearTotals: Map<Int, Int> = emptyMap(),
    val duesYear: Int = GymDuesPeriod.currentPeriod().year,
    /** The text typed into the gym search field while it is shown; null otherwise. */
    val searchQuery: String? = null,
    /** A detail line under [infoMessage], when the confirmation has one. */
    val infoDetail: String? = null,
    /** The user's role and rights in the current gym; cleared while a new password is being set. */
    val role: GymRole? = null,
    val isEntitledForGym: Boolean = false,
    val isCoachForGym: Boolean = false,
    val hasStreamAccess: Boolean = false,
    val duesSummaryByGym: Map<String, gymdata.DuesSummary> = emptyMap(),
    val noticeText: String? = null,
    val dismissedNoticeIds: Set<String> = emptySet(),
    /** Coaches and head coaches picked in the roster's add-member form. */
    val rosterAddCoaches: List<String> = emptyList(),
    val rosterAddHeadCoaches: List<String> = emptyList(),
    /** gym id → the owner's user id (lowercased). */
    val ownerUserIdByGym: Map<String, String> = emptyMap(),
    /** dues period key → the cents paid in it. */
    val duesPaidByPeriod: Map<String, Int> = emptyMap(),
    val locations: List<Any?> = emptyList(),
    val hostingRuns: List<Any?> = emptyList(),
    val announcementsLoading: Boolean = false,
) {
    /** Creating, joining and deleting a gym wait while another gym request runs. */
    val canStartGym: Boolean get() = !isBusy

    // When several memberships match, the first in list order wins.
    fun findMembershipForGym(gymId: String): GymMembership? =
        memberships.firstOrNull { sameId(it.gym.id, gymId) }

    // An exact key hit is used first, and the sameId scan runs only when it misses.
    fun getHostingState(gymId: String): GymHostingState? =
        hostingByGym[gymId] ?: hostingByGym.entries.firstOrNull { sameId(it.key, gymId) }?.value

    // A stored false is non-null, so the sameId fallback is skipped for it as well.
    fun isHostingLive(gymId: String): Boolean? =
        hostingLiveByGym[gymId] ?: hostingLiveByGym.entries.firstOrNull { sameId(it.key, gymId) }?.value

    fun countVisibleAnnouncements(gymId: String): Int =
        getAnnouncementsForGym(gymId).count { isUnseenAnnouncement(it) }

    /** Active memberships with manager rights whose gym isn't locked by hosting. */
    val unlockedActiveMemberships: List<GymMembership> get() = memberships.filter {
        // All three must hold: active, manager rights, and no hosting lock of any kind.
        it.status == GymMemberStatus.Active && it.isManager && !getHostingLock(it).isLocked
    }

    val hasNonRemovedMembership: Boolean get() = memberships.any { it.status != GymMemberStatus.Removed }

    val profileFullName: String? get() = profile?.fullName

    // Profile is available only in the Ready stage, and null otherwise.
    val profile: GymProfile? get() = (stage as? GymLoadState.Ready)?.profile

    // True once any load time is recorded, whatever its age.
    fun isRosterLoaded(gymId: String): Boolean = rosterLoadedAt[gymId] != null
    fun isStageActive(): Boolean = stage != GymLoadState.Idle

    /** The inbox for a gym, in its stored order. */
    fun getInboxForGym(gymId: String): List<GymInboxWorkout> =
        inbox.filter { sameId(it.workout.gymId, gymId) }

    // A missing billing summary, or billingOn being null, makes the member not billable.
    fun isBillableMember(membership: GymMembership): Boolean =
        membership.role == GymRole.Member &&
            membership.status != GymMemberStatus.Removed &&
            getBillingSummary(membership.gym.id)?.billingOn == true

    fun getSignaturesForGym(gymId: String): List<GymWaiverSignature> =
        mySignatures.filter { sameId(it.gymId, gymId) }.sortedByDescending { it.signedAt }

    /** Looks the member up by lowercased id first, then by the id as given. */
    fun getRosterSignatures(memberId: String, gymId: String): List<GymWaiverSignature> =
        rosterWaiversByGym[gymId]?.get(memberId.lowercase())
            ?: rosterWaiversByGym[gymId]?.get(memberId)
            ?: emptyList()

    // An item counts as pending until it has a response.
    fun countPendingInbox(gymId: String): Int =
        getInboxForGym(gymId).count { it.importedAtRaw == null }

    /** Distinct members of the given groups, or null when no group is given. */
    fun getMembersForGroups(groupIds: List<String>): List<String>? {
        // An empty input returns null rather than an empty list, so callers can tell "no groups
        // chosen" from "groups with no members".
        if (groupIds.isEmpty()) {
            return null
        }
        return groupIds.flatMap { getGroupMembers(it) }.distinct()
    }

    fun getAnnouncementsForGym(gymId: String): List<GymAnnouncement> =
        announcements.filter { sameId(it.gymId, gymId) }.sortedByDescending { it.createdAt }

    // Only a sameId scan is done, with no exact-key lookup first.
    fun getBillingSummary(gymId: String): GymBillingSummary? =
        billingByGym.entries.firstOrNull { sameId(it.key, gymId) }?.value

    fun getDuesRecord(memberId: String): GymDuesRecord? = duesByMember[memberId]

    val ownedActiveMemberships: List<GymMembership> get() = memberships.filter {
        it.role == GymRole.Owner && it.status == GymMemberStatus.Active
    }

    /** Memberships except those the user left on their own. */
    val visibleMemberships: List<GymMembership> get() = memberships.filterNot {
        // Removals started by anyone other than the user stay visible.
        it.status == GymMemberStatus.Removed && it.endedBy == GymMembershipEndedBy.Self
    }

    fun getGroupsForGym(gymId: String): List<GymGroup> =
        groups.filter { sameId(it.gymId, gymId) }.sortedBy { it.name }

    /** Active memberships of gyms whose hosting isn't live are locked; owners see whether it's unpaid. */
    fun getHostingLock(membership: GymMembership): GymHostingLock {
        val isOwner = membership.role == GymRole.Owner
        val isActive = membership.status == GymMemberStatus.Active
        val gym: GymInfo = membership.gym
        val hostingLive = isHostingLive(gym.id)
        val isUnpaid = getHostingState(gym.id)?.phase == HostingPhase.Unpaid
        return when {
            // Only an explicit false locks, so unknown (null) hosting stays open, and so does any
            // inactive membership. Non-owners get Member before the unpaid check is reached.
            !isActive || hostingLive != false -> GymHostingLock.Open
            !isOwner -> GymHostingLock.Member
            isUnpaid -> GymHostingLock.OwnerUnpaid
            else -> GymHostingLock.Owner
        }
    }

    fun isUnseenAnnouncement(announcement: GymAnnouncement): Boolean {
        val userId = userId
        // The user's own announcements never count as unseen.
        if (userId != null && sameId(announcement.createdBy, userId)) {
            return false
        }
        // Last-seen time per gym, stored in epoch seconds.
        val lastSeen = runCatching {
            AppContainer.prefs.sharedPreferences
                .getFloat("gym.announcements.lastSeen." + announcement.gymId.lowercase(), 0.0f)
                .toDouble()
        }.getOrDefault(0.0)
        // The stored value is epoch seconds, so it is scaled by 1000 to milliseconds.
        // Announcements created at or before that instant count as seen, and 0 means nothing was
        // stored.
        if (lastSeen > 0.0 && !announcement.createdAt.isAfter(Instant.ofEpochMilli((lastSeen * 1000).toLong()))) {
            return false
        }
        // The exact gym-id key is tried first, and stored read ids are loaded only when state has
        // no entry. Ids are compared lowercased on both sides.
        val readIds = readAnnouncementIds[announcement.gymId] ?: loadReadAnnouncementIds(announcement.gymId)
        return !readIds.contains(announcement.id.lowercase())
    }

    fun isOwnerOf(gymId: String): Boolean = findMembershipForGym(gymId)?.role == GymRole.Owner

    // An unknown gym counts as 0.
    fun activeStaffCount(gymId: String): Int = staffActiveMembers[gymId]?.size ?: 0

    fun getGroupMembers(groupId: String): Set<String> = groupMembers[groupId] ?: emptySet()

    /** The gym's roster rows that hold the coach role. */
    fun coachesOf(gymId: String): List<GymRosterEntry> =
        rostersByGym.entries.firstOrNull { sameId(it.key, gymId) }?.value.orEmpty().filter { it.role == GymRole.Coach }

    /** Active waivers of a gym the user hasn't signed yet; owners have none to sign. */
    fun getUnsignedWaivers(gymId: String): List<GymWaiverDocument> {
        // Ownership is read from the first matching membership.
        if (isOwnerOf(gymId)) {
            return emptyList()
        }
        // A waiver counts as signed when any of the user's signatures for this gym carries the
        // same signatureKey.
        val signedKeys = mySignatures.filter { sameId(it.gymId, gymId) }.map { it.signatureKey }.toSet()
        return waiverDocuments
            .filter { sameId(it.gymId, gymId) && it.isActive && !signedKeys.contains(it.signatureKey) }
            .sortedBy { it.title }
    }

    fun getPendingAnnouncementRequests(gymId: String): List<GymAnnouncementRequest> =
        announcementRequests
            .filter { sameId(it.gymId, gymId) && it.status == GymAnnouncementRequestStatus.Pending }
            .sortedByDescending { it.createdAt }

    fun getRoster(gymId: String): List<GymRosterEntry> = rostersByGym[gymId] ?: emptyList()

    // The names the gym screens read the same state under.
    fun membership(gymId: String): GymMembership? = findMembershipForGym(gymId)

    fun hostingState(gymId: String): GymHostingState? = getHostingState(gymId)

    fun getOwnerMemberships(): List<GymMembership> = ownedActiveMemberships


    fun waiverSignatures(memberId: String, gymId: String): List<GymWaiverSignature> =
        getRosterSignatures(memberId, gymId)

    fun hasMembersLoaded(gymId: String): Boolean = isRosterLoaded(gymId)

    fun getGroupMemberIds(groupId: String): Set<String> = getGroupMembers(groupId)

    val membersLoading: Set<String> get() = loadingRosterGyms

    /** Whether the user runs this gym: an active membership with manager rights. */
    fun canManage(gymId: String): Boolean =
        findMembershipForGym(gymId)?.let { it.isManager && it.status == GymMemberStatus.Active } == true

    /** Ids of the gyms the user has manager rights in. */
    val managedGymIds: List<String> get() = memberships.filter { it.isManager }.map { it.gym.id }
}
