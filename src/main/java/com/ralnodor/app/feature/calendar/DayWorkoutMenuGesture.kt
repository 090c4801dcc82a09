/*
 * Detects tap gestures on the given pointer scope and, on a long press only, sets the shared menu
 * flag to true; nothing here resets it.
 */
package com.ralnodor.app.feature.calendar

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope

private class DayWorkoutMenuGesture(
    private val menu: MutableState<Boolean>,
) : suspend (PointerInputScope) -> Unit {
    override suspend operator fun invoke(pointerScope: PointerInputScope) =
        pointerScope.detectTapGestures(onLongPress = { menu.value = true })
}
