package com.ralnodor.app.feature.prs.ui.sessions

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester

/** Asks the entry field to take focus and raise the keyboard: each bump of [showKeyboard] does so once. */
internal fun requestKeyboard(controller: SessionEntryController, showKeyboard: MutableState<Int>) {
    showKeyboard.value = showKeyboard.value + 1
}

/** Moves focus to the next entry field when [autoAdvance] is on; a field not yet laid out is skipped. */
internal fun tryInvoke(autoAdvance: Boolean, focusRequester: FocusRequester) {
    if (autoAdvance) runCatching { focusRequester.requestFocus() }
}
