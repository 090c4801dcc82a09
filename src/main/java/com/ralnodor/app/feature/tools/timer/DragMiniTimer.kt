/*
 * Lets the user drag the mini timer and, on release, settles it into a corner. Each drag delta
 * snaps the shared place Animatable and feeds a VelocityTracker. When the drag ends, nearestCorner
 * picks a corner from the drop position and the velocity, the choice is saved to prefs.miniCorner,
 * and animateMiniToCorner springs the timer there.
 */
package com.ralnodor.app.feature.tools.timer

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.util.VelocityTracker
import androidx.compose.ui.input.pointer.util.addPointerInputChange
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.prefs.AppPrefs

internal suspend fun PointerInputScope.dragMiniTimer(
    place: Animatable<Offset, AnimationVector2D>,
    heightPx: Float,
    widthPx: Float,
    prefs: AppPrefs,
    scope: CoroutineScope,
    unitSize: MutableState<IntSize>,
    density: Density,
    navBottomPx: Int,
    imeBottomPx: Int,
    statusTopPx: Int,
) {
    // There is one tracker per pointerInput block, reset at each drag start so that a fling
    // reflects only the current drag.
    val velocity = VelocityTracker()
    // Each delta is launched in scope because snapTo suspends and the drag callbacks are not
    // suspending. A launched snap also cancels any corner spring still running on place.
    detectDragGestures(
        onDragStart = { velocity.resetTracking() },
        onDragEnd = {
            // Settle into a corner chosen from the drop position and fling velocity.
            val next = MiniGymTimerLayout.nearestCorner(
                place.value,
                velocity.calculateVelocity(),
                density,
                widthPx,
                navBottomPx,
                imeBottomPx,
                heightPx,
                statusTopPx,
                unitSize,
            )
            prefs.miniCorner = next
            scope.launch {
                animateMiniToCorner(
                    place,
                    next,
                    density,
                    widthPx,
                    navBottomPx,
                    imeBottomPx,
                    heightPx,
                    statusTopPx,
                    unitSize,
                )
            }
        },
        onDrag = { change, dragAmount ->
            change.consume()
            velocity.addPointerInputChange(change)
            scope.launch { animateMiniOffsetBy(place, dragAmount) }
        },
    )
}
