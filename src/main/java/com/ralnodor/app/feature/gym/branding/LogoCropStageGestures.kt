package com.ralnodor.app.feature.gym.branding

import androidx.compose.foundation.gestures.c0_2
import androidx.compose.runtime.State
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * The lambdas are passed as State, so newer ones can be read without recreating the handler.
 */
suspend fun PointerInputScope.observeLogoCropGestures(placeNow: State<(Placement) -> Placement>, update: State<(Placement?) -> Placement?>) {
    val handler = TransformGestureHandler(this, placeNow, update)
    c0_2.e(this, handler)
}

/** The gesture area's width in px, as [TransformGestureHandler] scales the pan by it. */
fun PointerInputScope.areaWidth(): Int = size.width
