/*
 * Converts each tap from pixels to density-independent units by dividing by density. It then
 * hit-tests the layout at the axis animation's current value and calls onTapPlate only when a
 * plate is found.
 */
package com.ralnodor.app.feature.tools.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope
import app.lifting.Placed

internal suspend fun PointerInputScope.handleBarbellTap(
    layout: PlateLayout,
    axisAnim: Animatable<Float, AnimationVector1D>,
    onTapPlate: (Placed) -> Unit,
) {
    detectTapGestures { offset ->
        val plate = layout.hitTest(offset.x / density, offset.y / density, axisAnim.value)
        if (plate != null) onTapPlate(plate)
    }
}
