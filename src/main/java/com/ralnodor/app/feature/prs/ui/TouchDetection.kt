/*
 * Sends every gesture on the chart through trackTouch, which updates the touch position during a
 * held drag and clears both states when it ends.
 */
package com.ralnodor.app.feature.prs.ui

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope

// Runs [trackTouch] for every gesture on the chart.
suspend fun PointerInputScope.detectTouch(
    touch: MutableState<Offset?>,
    selectedId: MutableState<String?>,
) {
    awaitEachGesture {
        trackTouch(touch, selectedId)
    }
}
