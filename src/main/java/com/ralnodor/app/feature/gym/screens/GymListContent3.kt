/*
 * Builds the items of two lazy lists for a gym screen, choosing which sections appear from
 * permissions, membership and screen state. Announcements get an empty placeholder, a manager-only
 * undo card for the last deletion, a requester's own unapproved requests, then one keyed row per
 * announcement. The overview gets an undo card for a member status change in this gym, pending
 * requests for approvers, the gym section, invitations for non-members and join requests. Some
 * section builders return composable lambdas that are invoked at once inside the item with the
 * item scope and the current composer.
 */
package com.ralnodor.app.feature.gym.screens

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.currentComposer
import com.ralnodor.app.feature.gym.GymState
import com.ralnodor.app.feature.gym.SortComparator
import com.ralnodor.app.feature.gym.model.GymAnnouncement
import com.ralnodor.app.feature.gym.model.GymAnnouncementRequest
import com.ralnodor.app.feature.gym.model.GymAnnouncementRequestStatus
import app.theme.AppColors
import app.util.AppHelpers

internal fun LazyListScope.announcementsContent(
    announcements: List<GymAnnouncement>,
    screenState: GymState,
    canManage: Boolean,
    canRequest: Boolean,
    gymId: String,
    navigator: AppColors,
    emptyMessage: String,
    onPinnedClick: () -> Unit,
    onRequestClick: (GymAnnouncementRequest) -> Unit,
    onRequestCancel: (GymAnnouncementRequest) -> Unit,
    onAnnouncementClick: (GymAnnouncement) -> Unit,
    onCreateAnnouncement: () -> Unit,
    onAnnouncementDelete: (GymAnnouncement) -> Unit
) {
    // The placeholder does not end the function, so the undo card and own requests can still
    // appear below the empty message.
    if (announcements.isEmpty()) {
        item {
            AnnouncementsSectionContent(screenState, navigator, emptyMessage, 1)(this, currentComposer, 0)
        }
    }
    val pinned = screenState.deletedAnnouncement
    // The undo card of the last deleted announcement is shown only to managers.
    if (canManage && pinned != null) {
        item {
            DeletedAnnouncementItem(navigator, pinned, onPinnedClick, screenState)(this, currentComposer, 0)
        }
    }
    // Only users who may request but not manage see their own requests; managers get the undo card
    // path instead.
    if (canRequest && !canManage) {
        // Requests the current user made for this gym that are not approved yet
        val userId = screenState.userId
        // Without a known user id no request can be matched, so the section is skipped.
        val ownRequests = if (userId == null) {
            emptyList()
        } else {
            screenState.announcementRequests.filter {
                AppHelpers.containsString(it.gymId, gymId) && AppHelpers.containsString(it.requestedBy, userId)
            }.sortedWith(SortComparator(4))
        }
        // Any status other than Approved counts as open: three own requests with one approved give
        // a section listing two.
        val openRequests = ownRequests.filter { it.status != GymAnnouncementRequestStatus.Approved }
        if (openRequests.isNotEmpty()) {
            item {
                OwnRequestsSection(openRequests, screenState, onRequestClick, onRequestCancel)
            }
        }
    }
    announcements.forEachIndexed { index, announcement ->
        item(key = announcement.id) {
            AnnouncementRow(
                canManage,
                index,
                announcements,
                onAnnouncementClick,
                announcement,
                onCreateAnnouncement,
                onAnnouncementDelete,
                screenState,
                canRequest
            )
        }
    }
}

internal fun LazyListScope.gymOverviewContent(
    screenState: GymState,
    gymId: String,
    pendingRequests: ArrayList<GymAnnouncementRequest>,
    canApproveAndPublish: Boolean,
    isMember: Boolean,
    joinRequests: ArrayList<*>,
    navigator: AppColors,
    actions: ScreenCallbacks,
    gyms: List<*>,
    members: List<*>,
    emptyMessage: String,
    onRefresh: () -> Unit,
    invitations: List<*>
) {
    val statusChange = screenState.undoableChange
    // The undo card appears only when the pending change belongs to this gym.
    if (statusChange != null && AppHelpers.containsString(statusChange.gymId, gymId)) {
        item {
            MemberStatusContent(navigator, statusChange, actions, screenState)(this, currentComposer, 0)
        }
    }
    // Needs both a non-empty list and approval rights.
    if (!pendingRequests.isEmpty() && canApproveAndPublish) {
        item {
            PendingRequestsSection(pendingRequests, screenState, gymId, canApproveAndPublish, actions)
        }
    }
    // Added unconditionally, whatever the membership or permissions.
    item {
        GymSectionContent(
            gyms,
            screenState,
            gymId,
            isMember,
            members,
            navigator,
            emptyMessage,
            actions,
            canApproveAndPublish,
            onRefresh
        )
    }
    if (!isMember) {
        item {
            InvitationsSection(invitations, screenState, navigator, actions, onRefresh)
        }
    }
    // Shown only to approvers who are not members, and only when requests exist.
    if (!joinRequests.isEmpty() && canApproveAndPublish && !isMember) {
        item {
            JoinRequestsSection(actions, navigator, joinRequests)
        }
    }
}
