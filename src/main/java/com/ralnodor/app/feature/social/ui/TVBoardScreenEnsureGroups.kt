package com.ralnodor.app.feature.social.ui

import com.ralnodor.app.backend.GymContext
import com.ralnodor.app.feature.social.data.GroupsStore

internal suspend fun tvBoardScreenEnsureGroups(context: GymContext?) {
    // Delegates to GroupsStore.ensure; without a context there is nothing to load.
    GroupsStore.ensure(context ?: return)
}
