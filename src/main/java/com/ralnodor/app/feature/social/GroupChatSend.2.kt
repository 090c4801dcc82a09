package com.ralnodor.app.feature.social

import androidx.compose.foundation.lazy.LazyListState

/** Scrolls the chat list to item 0 after the viewer sends. */
internal suspend fun groupChatSend(listState: LazyListState) {
    // Item 0 is always the target, with no check of the current position.
    listState.f(0)
}
