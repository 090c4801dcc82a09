/*
 * Opens the plate calculator setup on the first appearance only, and only when showing setup is
 * enabled and the stored setup-done flag is unset.
 */
package com.ralnodor.app.feature.tools.ui

import androidx.compose.runtime.MutableState
import com.ralnodor.app.AppContainer
import com.ralnodor.app.feature.tools.lifting.PlateCalculatorStore

internal suspend fun showSetupOnFirstAppear(
    showsSetup: Boolean,
    hasAppeared: MutableState<Boolean>,
    showingSetup: MutableState<Boolean>,
) {
    if (hasAppeared.value) return
    // The appearance is marked before the other checks, so later calls return early even when
    // setup was never shown.
    hasAppeared.value = true
    if (!showsSetup) return
    // A failing preference read counts as "setup not done yet".
    val setupDone: Boolean = runCatching {
        AppContainer.prefs.prefs.getBoolean("plateCalculator.setupDone", false)
    }.getOrDefault(false)
    if (setupDone) return
    PlateCalculatorStore.update { it }
    showingSetup.value = true
}
