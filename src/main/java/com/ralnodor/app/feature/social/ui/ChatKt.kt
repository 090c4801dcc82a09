package com.ralnodor.app.feature.social.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items

/** Body items of the message list: the pending bubbles first, then the placed cards. */
internal fun LazyListScope.zoneContent(
    bubbles: List<PendingMessage>,
    pending: List<PendingMessage>,
    lastSide: ChatSide,
    cards: List<PlacedMessage>,
    heldId: String?,
    answering: Set<String>,
    actions: SocialScreenCallbacks,
) {
    // Bubbles and cards share one list, so client ids must not repeat across both.
    items(bubbles, key = { it.clientId }) { message ->
        // Sender on the first pending bubble (unless the last side was mine), status on the last one
        val index = pending.indexOf(message)
        MessageBubble(
            message = message,
            showFrom = index == 0 && lastSide != ChatSide.Me,
            showStatus = index == pending.size - 1,
            onRetry = actions.onRetry,
        )
    }
    items(cards, key = { it.message.id }) { placed ->
        SocialComposablesKt.MessageContent(
            placed = placed,
            held = placed.message.id == heldId,
            unsent = answering,
            callbacks = actions,
        )
    }
}
