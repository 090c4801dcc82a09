/*
 * Counts each press and records whether the controls were already visible then, reading events in
 * the Initial pass so they arrive before child elements handle them.
 */
package com.ralnodor.app.feature.social.ui

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerEventType

internal suspend fun AwaitPointerEventScope.tvBoardTrackTouches(
    controlsVisible: MutableState<Boolean>,
    controlsShownOnTouch: MutableState<Boolean>,
    touches: MutableIntState
) {
    while (true) {
        val pointerEvent = awaitPointerEvent(PointerEventPass.Initial)
        if (pointerEvent.type == PointerEventType.Press) {
            controlsShownOnTouch.value = controlsVisible.value
            // Each press bumps the counter even when visibility is unchanged, so observers see
            // every touch.
            touches.intValue += 1
        }
    }
}
