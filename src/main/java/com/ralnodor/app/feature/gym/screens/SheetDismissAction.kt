package com.ralnodor.app.feature.gym.screens

import androidx.compose.runtime.MutableState
import com.ralnodor.app.AppContainer
import kotlinx.coroutines.launch

// Dismiss action for the new-password sheet. Variant 0 does its work in a coroutine on the
// app-wide scope; any other variant hides the sheet and runs passwordCallback right away.
class SheetDismissAction(
    val passwordCallback: () -> Unit,
    val showPasswordSheet: MutableState<Boolean>,
    val fallbackBackAction: Int
) : () -> Unit {
    override fun invoke() {
        when (fallbackBackAction) {
            // Variant 0 hides the sheet and calls back only once the coroutine on
            // AppContainer.mainScope runs, so both happen after invoke returns.
            0 -> AppContainer.mainScope.launch {
                showPasswordSheet.value = false
                passwordCallback()
            }
            else -> {
                showPasswordSheet.value = false
                passwordCallback()
            }
        }
    }
}
