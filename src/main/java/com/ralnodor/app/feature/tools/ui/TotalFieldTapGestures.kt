/*
 * Repeats the focused-field tap check for every gesture, so each new press is tested against the
 * focus at that moment.
 */
package com.ralnodor.app.feature.tools.ui

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.ui.input.pointer.PointerInputScope

internal suspend fun PointerInputScope.detectTapWhileFocused(ui: PlateCalculatorUi, actions: PlateCalculatorCallbacks) {
    awaitEachGesture {
        awaitTapWhileFocused(ui, actions)
    }
}
