/*
 * When a gym context is given, calls GroupsStore.ensureFresh with 30000L and then
 * SocialStore.refresh; a null context does nothing.
 */
package com.ralnodor.app.feature.social.ui

import com.ralnodor.app.backend.GymContext
import com.ralnodor.app.feature.social.data.GroupsStore
import com.ralnodor.app.feature.social.data.SocialStore

suspend fun refreshGroupsScreen(gymContext: GymContext?) {
    if (gymContext != null) {
        GroupsStore.ensureFresh(gymContext, 30000L)
        SocialStore.refresh()
    }
}
