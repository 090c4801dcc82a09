package com.ralnodor.app.feature.social

import com.ralnodor.app.backend.GymContext
import com.ralnodor.app.feature.social.data.GroupsStore

/** Kick off the groups load for the whiteboard screen. */
internal fun bootGroupWhiteboard(ctx: GymContext) {
    // Same store call as the group workout screen's boot.
    GroupsStore.ensure(ctx)
}
