/*
 * Calls GroupsStore.ensure for the gym context, then SocialStore.refresh, one after the other in
 * the caller's coroutine.
 */
package com.ralnodor.app.feature.social.ui

import com.ralnodor.app.backend.GymContext
import com.ralnodor.app.feature.social.data.GroupsStore
import com.ralnodor.app.feature.social.data.SocialStore

suspend fun refreshGymGroupCards(gymContext: GymContext) {
    GroupsStore.ensure(gymContext)
    SocialStore.refresh()
}
