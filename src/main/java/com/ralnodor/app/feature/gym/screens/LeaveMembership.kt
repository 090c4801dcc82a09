/*
 * Leaves a membership by passing its gym id to GymAccount.leaveGym.
 */
package com.ralnodor.app.feature.gym.screens

import com.ralnodor.app.feature.gym.GymAccount
import app.gym.model.GymMembership

internal suspend fun leaveMembership(mem: GymMembership) {
    GymAccount.leaveGym(mem.gym.id, null)
}
