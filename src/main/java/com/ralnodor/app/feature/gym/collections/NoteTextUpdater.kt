package com.ralnodor.app.feature.gym.collections

import androidx.compose.runtime.MutableState

/** Writes the note field's text into [state] as it is typed. */
class NoteTextUpdater(private val state: MutableState<Any?>) : (String) -> Unit {
    override fun invoke(text: String) {
        state.value = text
    }
}
