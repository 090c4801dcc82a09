/*
 * Adapts one callback shape to two field events, chosen by kind. With kind 0 a keyboard action
 * calls onSecondary, and otherwise the focus state goes to onThird. The value must match the
 * kind's type or the cast throws.
 */
package com.ralnodor.app.feature.tools.ui

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusState
import com.ralnodor.app.feature.prs.ui.sessions.SessionCallbacks

// Kind 0 handles a keyboard action; any other kind forwards focus changes.
internal class FieldActionListener(
    private val sessionCallbacks: SessionCallbacks,
    private val kind: Int,
) : Function1<Any, Unit> {
    override fun invoke(value: Any) {
        when (kind) {
            0 -> { value as KeyboardActionScope; sessionCallbacks.onSecondary() }
            else -> { value as FocusState; sessionCallbacks.onThird(value.isFocused) }
        }
    }
}
