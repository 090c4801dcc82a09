/*
 * A lazy list item that edits one string state through a text field labelled Reason: each
 * keystroke writes the new text back into the state, and the field redraws from it.
 */
package com.ralnodor.app.feature.gym.branding

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.drawComposable
import androidx.compose.ui.Modifier
import com.ralnodor.app.feature.gym.ui.GymUiComponents

/**
 * A lazy item holding one text field bound to [state]; [kind] 8 is the reason of a desk refund.
 */
class StateContent(private val state: MutableState<String>, val kind: Int) : Function3<Any?, Composer, Int, Unit> {
    /**
     * The scope and kind are not read here; the caller's composer and changed bits pass straight
     * to drawComposable.
     */
    override fun invoke(scope: Any?, composer: Composer, changed: Int) = drawComposable(composer, changed) {
        // The field keeps no text of its own, so typed input shows only after the state is
        // written.
        OutlinedTextField(
            state.value,
            { state.value = it },
            label = { Text("Reason") },
            modifier = Modifier.fillMaxWidth().padding(GymUiComponents.contentPadding),
        )
    }
}
