package com.ralnodor.app.feature.social

import com.ralnodor.app.feature.social.data.SocialStore

/** On leaving a group chat: reloads the social spaces, so the chat's unread marks catch up. */
internal suspend fun flushChatOnExit() {
    SocialStore.refresh()
}
