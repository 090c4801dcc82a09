package com.ralnodor.app.feature.workout

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

/** The note sheet's text callback (lambda kind 9): each edit of the note field is stored in [state]. */
class MeasurementItem(private val state: MutableState<TextFieldValue>, private val kind: Int) : (TextFieldValue) -> Unit {
    override fun invoke(value: TextFieldValue) {
        state.value = value
    }
}
