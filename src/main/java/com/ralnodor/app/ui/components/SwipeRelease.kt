/*
 * On drag release, deletes the row, settles it open or settles it closed, launching the matching
 * animation in scope; a rowWidth of 0 never deletes.
 */
package com.ralnodor.app.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableFloatState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun swipeRelease(
    scope: CoroutineScope,
    offset: Animatable<Float, AnimationVector1D>,
    openWidth: Float,
    rowWidth: MutableFloatState,
    velocityX: Float,
    onDelete: () -> Unit,
) {
    // Dragged past 60% of the row: delete; otherwise settle open or closed.
    if (rowWidth.value > 0f && offset.value < -rowWidth.value * 0.6f) {
        scope.launch { swipeDeleteAnimation(offset) }
        // onDelete runs right away, without waiting for the launched animation.
        onDelete()
    } else {
        // Opens past half of openWidth or on a leftward fling faster than 800: openWidth 200,
        // offset -120 opens.
        val shouldShow = offset.value < -openWidth / 2 || velocityX < -800f
        scope.launch { swipeSettleAnimation(offset, shouldShow, openWidth) }
    }
}
