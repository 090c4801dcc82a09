/*
 * Marks the entry's user Removed with the given reason, passed as the fourth positional argument,
 * while revokeSharedSlots keeps its default.
 */
package com.ralnodor.app.feature.gym.screens

import app.gym.model.GymRosterEntry
import com.ralnodor.app.feature.gym.GymAccount
import com.ralnodor.app.feature.gym.model.GymMemberStatus
import com.ralnodor.app.feature.gym.model.GymRemovalReason

internal suspend fun rosterScreenRemoveWithReason(
    gymId: String,
    entry: GymRosterEntry,
    reason: GymRemovalReason,
) {
    GymAccount.setMemberStatus(gymId, entry.userId, GymMemberStatus.Removed, reason)
}
