/*
 * Re-fetches groups state through the groups store, suspending the caller during the call.
 */
package com.ralnodor.app.feature.social

import com.ralnodor.app.backend.GymContext
import com.ralnodor.app.feature.social.data.GroupsStore

/** Re-fetch the groups state. */
internal suspend fun refreshGroupWorkout(ctx: GymContext) {
    GroupsStore.refresh(ctx)
}
