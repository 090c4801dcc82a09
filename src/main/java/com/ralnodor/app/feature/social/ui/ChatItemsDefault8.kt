package com.ralnodor.app.feature.social.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.drawComposable

/**
 * Item content of the chat's placed messages: the row at position index shows items[index], held
 * while its id is [heldId], offering a retry while it is in [answering].
 */
class ChatItemsDefault8(
    private val items: List<*>,
    private val heldId: String,
    private val answering: Set<*>,
    private val actions: SocialScreenCallbacks,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        val placed = items[index] as PlacedMessage
        drawComposable(composer, 0) {
            SocialComposablesKt.MessageContent(placed, placed.message.id == heldId, answering.filterIsInstance<String>().toSet(), actions)
        }
    }
}
