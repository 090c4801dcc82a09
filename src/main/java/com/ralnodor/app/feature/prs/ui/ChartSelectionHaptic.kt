package com.ralnodor.app.feature.prs.ui

import androidx.compose.runtime.MutableState

// Gives a haptic pulse whenever a bar is currently selected.
fun hapticOnSelection(haptics: HapticHelper, selectedId: MutableState<String?>) {
    // No pulse when nothing is selected; every call with a selection pulses again.
    if (selectedId.value != null) haptics.performHaptic(4)
}
