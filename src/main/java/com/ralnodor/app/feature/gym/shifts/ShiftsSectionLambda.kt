package com.ralnodor.app.feature.gym.shifts

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.drawComposable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

/**
 * Lazy-list item of the PIN sheet (the one body callers use, [kind] 1): the PIN field bound to
 * [pinState], taking digits only, at most four, focused once the sheet has settled. The sheet's
 * Save button is enabled at exactly four digits.
 */
@Suppress("UNCHECKED_CAST")
class ShiftsSectionLambda(
    private val focus: FocusRequester,
    private val pinState: MutableState<Any?>,
    private val kind: Int,
) : Function3<Any?, Any?, Any?, Unit> {
    override fun invoke(item: Any?, composer: Any?, changed: Any?) {
        val c = composer as Composer
        if (((changed as Number).toInt() and 0x11) == 0x10 && c.skipping) c.skipToGroupEnd()
        else drawComposable(c, 0) {
            LaunchedEffect(focus) { focusAfterDelay(focus) }
            OutlinedTextField(
                value = pinState.value as? String ?: "",
                onValueChange = TextLimiter(pinState as MutableState<String>, 1),
                label = { Text("PIN") },
                singleLine = true,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
                modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp).focusRequester(focus),
            )
        }
    }
}
