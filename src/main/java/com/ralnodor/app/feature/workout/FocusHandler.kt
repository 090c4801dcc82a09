/*
 * Serves as a Compose focus callback that passes every focus change, tagged, to a listener, and
 * sets up selection state when focus arrives.
 */
package com.ralnodor.app.feature.workout

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.text.TextRange

class FocusHandler(
    private val text: String,
    private val onFocusChanged: (String, Boolean) -> Unit,
    private val tag: String,
    private val selection: MutableState<TextRange>,
    private val focusRequested: MutableState<Boolean>
) : (FocusState) -> Unit {
    override fun invoke(state: FocusState) {
        if (state.isFocused) {
            // Spans the whole text, e.g. TextRange(0, 4) for "12.5".
            selection.value = TextRange(0, text.length)
            focusRequested.value = true
        }
        onFocusChanged(tag, state.isFocused)
    }
}
