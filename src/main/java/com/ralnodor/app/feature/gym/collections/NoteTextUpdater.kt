package com.ralnodor.app.feature.gym.collections

import androidx.compose.runtime.MutableState

// Stores the entered note text, cut to at most 500 characters.
internal fun noteTextUpdater(text: MutableState<String>): (String) -> Unit = { text.value = it.take(500) }

/** The note field's text updater as a class: the same 500-character cut, for callers holding an untyped state. */
class NoteTextUpdater(private val state: MutableState<Any?>) : (String) -> Unit {
    override fun invoke(text: String) {
        state.value = text.take(500)
    }
}
