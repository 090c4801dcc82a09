/*
 * A one-argument callback whose kind decides how the value is read: kind 0 treats it as a list of
 * cents and saves fees in the background, and any other kind treats it as a Boolean that adds or
 * removes the key in a shared set state.
 */
package com.ralnodor.app.feature.gym.screens

import com.ralnodor.app.AppContainer
import kotlinx.coroutines.launch

class GymSetToggleHandler(
    val key: String,
    val state: androidx.compose.runtime.MutableState<Set<String>>,
    val kind: Int,
) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val cents = value as List<Int>

                AppContainer.mainScope.launch { saveFees(key, cents, state as androidx.compose.runtime.MutableState<Boolean>) }
            }

            else -> {
                val on = value as Boolean
                // Set plus and minus build a new set, so the state gets a new value; adding a key
                // already present or removing one that is absent leaves the contents unchanged.
                state.value = if (on) state.value + key else state.value - key
            }
        }
    }
}
