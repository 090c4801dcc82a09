/*
 * Sets the entry's user to GymMemberStatus.Active in the given gym through
 * GymAccount.setMemberStatus.
 */
package com.ralnodor.app.feature.gym.screens

import app.gym.model.GymRosterEntry
import com.ralnodor.app.feature.gym.GymAccount
import com.ralnodor.app.feature.gym.model.GymMemberStatus

internal suspend fun rosterScreenActivate(gymId: String, entry: GymRosterEntry) {
    GymAccount.setMemberStatus(gymId, entry.userId, GymMemberStatus.Active)
}
