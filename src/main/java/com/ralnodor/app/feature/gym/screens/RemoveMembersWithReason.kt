/*
 * Marks the entry's user Removed with a given removal reason, keeping revokeSharedSlots false so
 * shared slots are left as they are.
 */
package com.ralnodor.app.feature.gym.screens

import app.gym.model.GymRosterEntry
import com.ralnodor.app.feature.gym.GymAccount
import com.ralnodor.app.feature.gym.model.GymMemberStatus
import com.ralnodor.app.feature.gym.model.GymRemovalReason

internal suspend fun removeMembersWithReason(
    gymId: String,
    entry: GymRosterEntry,
    reason: GymRemovalReason,
) {
    // Named arguments keep the status, the reason and the boolean flag from being passed in the
    // wrong order.
    GymAccount.setMemberStatus(
        gymId = gymId,
        userId = entry.userId,
        status = GymMemberStatus.Removed,
        reason = reason,
        revokeSharedSlots = false,
    )
}
