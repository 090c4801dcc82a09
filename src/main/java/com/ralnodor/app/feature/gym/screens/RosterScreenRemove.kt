/*
 * Marks the entry's user Removed with no reason, leaving revokeSharedSlots at the default of
 * setMemberStatus.
 */
package com.ralnodor.app.feature.gym.screens

import app.gym.model.GymRosterEntry
import com.ralnodor.app.feature.gym.GymAccount
import com.ralnodor.app.feature.gym.model.GymMemberStatus

internal suspend fun rosterScreenRemove(gymId: String, entry: GymRosterEntry) {
    GymAccount.setMemberStatus(gymId, entry.userId, GymMemberStatus.Removed)
}
