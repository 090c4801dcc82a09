package com.ralnodor.app.feature.social.ui

import com.ralnodor.app.backend.GymContext
import com.ralnodor.app.feature.social.data.GroupsStore

private suspend fun tvBoardScreenEnsureGroups(context: GymContext?) {
    // Delegates to GroupsStore.ensure; a null context is passed through unchanged.
    GroupsStore.ensure(context)
}
