package com.ralnodor.app.feature.tools.access

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

/**
 * Cycles the shown tool every 6 s. Holds on a tool the user picked
 * or is previewing right now.
 */
internal suspend fun cycleToolsPreview(
    reduce: Boolean,
    hasPicked: MutableState<Boolean>,
    previewing: MutableState<LiftTool?>,
    shown: MutableState<LiftTool>,
) {
    if (reduce) return
    while (true) {
        delay(6_000)
        if (!hasPicked.value && previewing.value == null)
            // After the last tool, or when shown is absent (index -1), this picks the first.
            shown.value = tools[
                (tools.indexOf(shown.value) + 1) % tools.size]
    }
}
