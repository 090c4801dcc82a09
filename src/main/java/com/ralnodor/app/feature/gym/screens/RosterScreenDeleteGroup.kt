/*
 * Deletes the given group by passing the whole group object to GymAccount.deleteGroup.
 */
package com.ralnodor.app.feature.gym.screens

import com.ralnodor.app.feature.gym.GymAccount
import com.ralnodor.app.feature.gym.model.GymGroup

internal suspend fun rosterScreenDeleteGroup(group: GymGroup) {
    GymAccount.deleteGroup(group)
}
