/*
 * Marks the entry's user Removed, passing revokeSharedSlots = false rather than the default that
 * rosterScreenRemove uses.
 */
package com.ralnodor.app.feature.gym.screens

import app.gym.model.GymRosterEntry
import com.ralnodor.app.feature.gym.GymAccount
import com.ralnodor.app.feature.gym.model.GymMemberStatus

internal suspend fun removeMembersSetRemoved(gymId: String, entry: GymRosterEntry) {
    GymAccount.setMemberStatus(gymId, entry.userId, GymMemberStatus.Removed, revokeSharedSlots = false)
}
