package com.ralnodor.app.feature.social

import com.ralnodor.app.backend.GymContext
import com.ralnodor.app.feature.social.data.GroupsStore

/** Kick off the groups load for the group workout screen. */
internal fun bootGroupWorkout(ctx: GymContext) {
    // Same store call as the whiteboard screen's boot.
    GroupsStore.ensure(ctx)
}
