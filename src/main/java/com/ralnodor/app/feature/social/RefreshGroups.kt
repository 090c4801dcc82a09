/*
 * Refreshes the groups store for the given gym context.
 */
package com.ralnodor.app.feature.social

import com.ralnodor.app.backend.GymContext
import com.ralnodor.app.feature.social.data.GroupsStore

suspend fun refreshGroups(context: GymContext) {
    GroupsStore.refresh(context)
  }
