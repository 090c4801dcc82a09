/*
 * Routes field events by kind, the reverse numbering of FieldActionListener. Kind 0 passes the
 * focus state to onFieldFocus, and any other kind dismisses the keyboard. Values of the wrong type
 * make the cast throw.
 */
package com.ralnodor.app.feature.tools.ui

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusState

// Kind 0 forwards focus changes; any other kind dismisses the keyboard on a keyboard action.
internal class PlateFieldListener(
    private val callbacks: PlateCalculatorCallbacks,
    private val kind: Int,
) : Function1<Any, Unit> {
    override fun invoke(value: Any) {
        when (kind) {
            0 -> { value as FocusState; callbacks.onFieldFocus(value.isFocused) }
            else -> { value as KeyboardActionScope; callbacks.onDismissKeyboard() }
        }
    }
}
