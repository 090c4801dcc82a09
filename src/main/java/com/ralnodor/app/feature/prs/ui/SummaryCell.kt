package com.ralnodor.app.feature.prs.ui

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager

class SummaryCell {
    /** Colour role of a summary cell. */
    enum class Tint { Primary, Accent, Destructive, Secondary }
}

/**
 * Keyboard action that runs [onAction] when one is given, otherwise clears focus.
 */
internal class KeyboardActionHandler(
    val actionKind: Int,
    private val focusRequester: FocusManager,
    val onAction: (() -> Unit)?,
) : (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {
        // Both branches do the same thing: for any actionKind, onAction runs when given, otherwise
        // focus is cleared.
        when (actionKind) {
            0 -> {
                if (onAction != null) {
                    onAction()
                } else {
                    focusRequester.clearFocus()
                }
            }
            else -> {
                if (onAction != null) {
                    onAction()
                } else {
                    focusRequester.clearFocus()
                }
            }
        }
    }
}

/**
 * Keyboard action that moves focus to the next field (kind 0) or clears focus.
 */
internal fun KeyboardFocusAction(focusRequester: FocusManager, actionKind: Int): (KeyboardActionScope) -> Unit =
    { scope ->
        when (actionKind) {
            // Only kind 0 moves focus forward; every other value clears focus.
            0 -> focusRequester.moveFocus(FocusDirection.Next)
            else -> {
                focusRequester.clearFocus()
            }
        }
    }
