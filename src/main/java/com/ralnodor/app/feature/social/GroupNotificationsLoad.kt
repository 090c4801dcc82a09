package com.ralnodor.app.feature.social

import com.ralnodor.app.feature.social.data.SocialStore

/** Refreshes the notifications shown on the group notifications screen. */
internal suspend fun loadGroupNotifications() {
    // Nothing is caught here, so a failed refresh reaches the caller.
    SocialStore.refresh()
}
