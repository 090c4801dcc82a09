/*
 * Once groups are loaded, calls onGone when a specific group id matched no group; "everyone" never
 * triggers it.
 */
package com.ralnodor.app.feature.social.ui

import com.ralnodor.app.feature.social.data.GroupsData
import com.ralnodor.app.feature.social.data.GymGroup

internal suspend fun tvBoardScreenGroupCheck(
    groups: GroupsData?,
    groupIdParam: String,
    selectedGroup: GymGroup?,
    onGone: () -> Unit
) {
    if (groups != null && groupIdParam != "everyone" && selectedGroup == null) onGone()
}
