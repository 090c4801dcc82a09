/*
 * Ensures the groups store for the gym context first, then refreshes the social store.
 */
package com.ralnodor.app.feature.social

import com.ralnodor.app.backend.GymContext
import com.ralnodor.app.feature.social.data.GroupsStore
import com.ralnodor.app.feature.social.data.SocialStore

suspend fun loadSocialPage(context: GymContext) {
    GroupsStore.ensure(context)
    SocialStore.refresh()
  }
