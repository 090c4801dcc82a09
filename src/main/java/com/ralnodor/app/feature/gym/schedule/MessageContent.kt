package com.ralnodor.app.feature.gym.schedule

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.drawComposable

/**
 * A message item of the class roster list, drawn from the text [text] holds when it draws. Kind 2
 * is the problem before the roster arrives (a card in its place), kind 3 the notice of a finished
 * action and kind 4 a problem shown above the loaded roster.
 */
class MessageContent(
    private val text: MutableState<Any?>,
    private val kind: Int,
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(item: LazyItemScope, composer: Composer, changed: Int) {
        drawComposable(composer, changed) {
            val message = text.value as String
            when (kind) {
                2 -> InfoCard(message)
                3 -> AccentLabel(message)
                else -> AccentLabel(message, danger = true)
            }
        }
    }
}
