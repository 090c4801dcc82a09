package com.ralnodor.app.feature.social

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.f

/** Scrolls the chat list to item 0. */
internal suspend fun groupChatTake(listState: LazyListState) {
    // Same target as groupChatSend, but not tied to a send.
    listState.f(0)
}
