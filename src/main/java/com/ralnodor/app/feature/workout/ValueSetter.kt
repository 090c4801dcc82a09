/*
 * OnValueSetter is a one-argument callback that writes into a shared MutableState, and the kind
 * fixed at construction decides what is written. Kinds 0 to 6 store a String, 7 a Boolean, 8 the
 * focus flag, 9 a TextFieldValue and 10 clears to null. Any other kind toggles an id in a list.
 */
package com.ralnodor.app.feature.workout

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

/** One-argument callbacks that write into [stateHolder]; [kind] picks how. */
class OnValueSetter(
    val stateHolder: MutableState<Any?>,
    val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> stateHolder.value = value as String
            1 -> stateHolder.value = value as String
            2 -> stateHolder.value = value as String
            3 -> stateHolder.value = value as String
            4 -> stateHolder.value = value as String
            5 -> stateHolder.value = value as String
            6 -> stateHolder.value = value as String
            7 -> stateHolder.value = value as Boolean
            // Only the isFocused flag is kept, not the FocusState itself.
            8 -> stateHolder.value = (value as FocusState).isFocused
            9 -> @Suppress("UNCHECKED_CAST") run { stateHolder.value = value as androidx.compose.ui.text.input.TextFieldValue }
            10 -> stateHolder.value = null
            else -> {
                // This branch needs stateHolder to hold a List<String> and the argument to be a
                // String, or a cast throws.
                val id = value as String
                @Suppress("UNCHECKED_CAST")
                val current = stateHolder.value as List<String>
                // Toggle the tapped id in the selection, with a haptic tick either way.
                Haptics.tick()
                // A new list is assigned each time, e.g. [a, b] with "b" becomes [a], and with "c"
                // becomes [a, b, c].
                stateHolder.value = if (current.contains(id)) {
                    current - id
                } else {
                    current + id
                }
            }
        }
    }
}
