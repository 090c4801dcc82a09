package com.ralnodor.app.feature.gym.email

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The emails toggle's change handler. Touches are ignored while a save is in
 * flight; otherwise the switch shows the chosen value at once and the save runs
 * in the background.
 */
class GymEmailSwitchListener(
    private val scope: CoroutineScope,
    private val enabledState: MutableState<Boolean>,
    private val checkedState: MutableState<Boolean>,
    private val gymId: String,
) : (Boolean) -> Unit {
    override fun invoke(newValue: Boolean) {
        // A true enabledState marks a save in flight, and touches during it are dropped.
        if (enabledState.value) return
        // Set before launching, so a second touch that arrives before the coroutine starts is also
        // dropped.
        enabledState.value = true
        checkedState.value = newValue
        scope.launch { saveGymEmailSwitch(gymId, newValue, checkedState, enabledState) }
    }
}
