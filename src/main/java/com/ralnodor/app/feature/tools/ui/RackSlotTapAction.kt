/*
 * Runs when a rack slot is tapped. It plays a short press effect if asked to, then adds the plate
 * at once.
 */
package com.ralnodor.app.feature.tools.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.lifting.Plate as Plate2

// Plays the slot's tap animation when [animate] is set, then adds the plate.
class RackSlotTapAction(private val animate: Boolean, private val scope: CoroutineScope, private val callbacks: PlateCalculatorCallbacks, private val plate: Plate2, private val animatable: Animatable<Float, AnimationVector1D>) : () -> Unit {
    override fun invoke() {
        if (animate) {
            scope.launch {
                // The snap and the spring back to 1 run in a launched coroutine, so onAdd below
                // does not wait for them.
                animatable.snapTo(0.9f)
                animatable.animateTo(1f)
            }
        }
        callbacks.onAdd(plate)
    }
}
