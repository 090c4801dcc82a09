/*
 * Gives the roster entry's user the GymRole.Member role in the given gym through
 * GymAccount.setMemberRole.
 */
package com.ralnodor.app.feature.gym.screens

import app.gym.model.GymRosterEntry
import com.ralnodor.app.feature.gym.GymAccount
import com.ralnodor.app.feature.gym.model.GymRole

internal suspend fun memberDetailSetMember(gymId: String, entry: GymRosterEntry) {
    GymAccount.setMemberRole(gymId, entry.userId, GymRole.Member)
}
