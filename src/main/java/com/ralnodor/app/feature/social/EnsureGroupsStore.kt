/*
 * Prepares the shared groups store for the given gym context.
 */
package com.ralnodor.app.feature.social

import com.ralnodor.app.backend.GymContext
import com.ralnodor.app.feature.social.data.GroupsStore

internal fun ensureGroupsStore(context: GymContext) {
    GroupsStore.ensure(context)
}
