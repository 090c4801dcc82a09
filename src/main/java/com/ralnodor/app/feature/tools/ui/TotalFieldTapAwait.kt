/*
 * Waits for a gesture's first pointer down in the Initial pass, ahead of child handlers, and
 * reports it only while the field is focused.
 */
package com.ralnodor.app.feature.tools.ui

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass

internal suspend fun AwaitPointerEventScope.awaitTapWhileFocused(ui: PlateCalculatorUi, actions: PlateCalculatorCallbacks) {
    awaitFirstDown(pass = PointerEventPass.Initial)
    if (ui.isFieldFocused) {
        actions.onFieldTapWhileFocused()
    }
}
