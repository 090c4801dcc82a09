/*
 * Adds each drag movement to shared state. When a drag ends, it closes the card if the total
 * exceeds 100 dp, and otherwise resets the total to zero.
 */
package com.ralnodor.app.feature.workout

import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import kotlin.math.abs

internal suspend fun PointerInputScope.awaitLivePRDrag(
    density  : Density,
    onClose  : () -> Unit,
    dragAmount: MutableFloatState,
) {
    // Drag end past the threshold closes the card, otherwise the drag resets.
    androidx.compose.foundation.gestures.w.i(
        this,
        {
            // The magnitude is compared, so dragging either way counts. At density 2, a total
            // beyond 200 px closes the card.
            if (abs(dragAmount.floatValue) > with(density) { 100.dp.toPx() }) {
                onClose()
            } else {
                dragAmount.floatValue = 0f
            }
        },
        { dragAmount.floatValue = 0f },
        { change, amount: Float ->
            change.consume()
            dragAmount.floatValue += amount
        },
    )
}
