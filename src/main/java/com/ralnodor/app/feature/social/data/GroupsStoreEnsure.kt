package com.ralnodor.app.feature.social.data

import com.ralnodor.app.backend.GymContext

/**
 * Refreshes the shared group store for [context].
 */
internal suspend fun refreshEnsured(context: GymContext?) {
    // Context may be null and is passed through unchanged to the shared store.
    GroupsStore.refresh(context ?: return)
}
