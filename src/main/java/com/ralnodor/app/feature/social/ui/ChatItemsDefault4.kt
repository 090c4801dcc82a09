package com.ralnodor.app.feature.social.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.drawComposable

/**
 * Item content of the chat's pending bubbles: the row at position index shows items[index] of the
 * newest-first list; its place in [pending] (oldest first) puts the sender over the first bubble
 * (unless the last side was mine) and the status under the last one.
 */
class ChatItemsDefault4(
    private val items: List<*>,
    private val pending: List<*>,
    private val lastSide: ChatSide?,
    private val actions: SocialScreenCallbacks,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        val message = items[index] as PendingMessage
        val at = pending.indexOf(message)
        drawComposable(composer, 0) {
            MessageBubble(message, at == 0 && lastSide != ChatSide.Me, at == pending.size - 1, actions.onRetry)
        }
    }
}
