package com.ralnodor.app.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.isUnspecified
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Callback with two modes: 0 settles a released swipe, any other mode shrinks
 * the text scale while the text overflows and flags when it is done.
 */
internal class SwipeStateCallback(private val threshold: Float, private val source: Any, private val offsetState: MutableFloatState, private val progress: Any, private val mode: Int) : (Any?) -> Unit {
    /**
     * Casts throw when inputs don't fit the mode. Mode 0 needs a Float, a CoroutineScope and an
     * Animatable. The other modes need a TextLayoutResult, a TextStyle and a
     * MutableState<Boolean>.
     */
    override fun invoke(input: Any?) {
        when (mode) {
            0 -> {
                // This is the release velocity. E.g. a threshold of 200 with no width yet settles
                // at 230.
                val value = input as Float
                // Settle towards the measured width, or past the threshold when none is known yet.
                val start = if (offsetState.floatValue > 0f) offsetState.floatValue else (threshold * 1.15f)
                @Suppress("UNCHECKED_CAST")
                val animatable = progress as Animatable<Float, AnimationVector1D>
                (source as CoroutineScope).launch { animatable.animateTo(start, initialVelocity = value) }
            }

            else -> {
                val layout = input as TextLayoutResult
                @Suppress("UNCHECKED_CAST")
                val done = progress as MutableState<Boolean>

                if (layout.hasVisualOverflow) {
                    // An unspecified font size cannot shrink, so the shrink ends at once. E.g.
                    // from 1.0 with a threshold of 0.85 it takes three overflowing passes, and the
                    // fourth sets done.
                    if (offsetState.floatValue > threshold && !(source as TextStyle).fontSize.isUnspecified) {
                        // Shrink by 5% steps, never below the threshold.
                        offsetState.floatValue = (offsetState.floatValue - 0.05f).coerceAtLeast(threshold)
                    } else {
                        // Still overflowing at the threshold, so the overflow is accepted.
                        done.value = true
                    }
                } else {
                    done.value = true
                }
            }
        }
    }
}
