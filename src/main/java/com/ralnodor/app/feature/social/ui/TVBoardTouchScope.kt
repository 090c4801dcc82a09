/*
 * Runs the touch tracker inside a pointer-event scope so it can await raw pointer events,
 * suspending until the input is cancelled.
 */
package com.ralnodor.app.feature.social.ui

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope

internal suspend fun PointerInputScope.tvBoardTouchScope(
    controlsVisible: MutableState<Boolean>,
    controlsShownOnTouch: MutableState<Boolean>,
    touches: MutableIntState
) {
    awaitPointerEventScope {
        tvBoardTrackTouches(controlsVisible, controlsShownOnTouch, touches)
    }
}
