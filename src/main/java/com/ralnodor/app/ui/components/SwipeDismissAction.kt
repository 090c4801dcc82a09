/*
 * Resets the animation to 0 on the given scope and calls onDismiss right away, because launch
 * returns without waiting for the animation to finish.
 */
package com.ralnodor.app.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Launches the swipe animation on [scope], then calls [onDismiss]. */
internal class SwipeDismissAction(val onDismiss: () -> Unit, val animation: Animatable<Float, AnimationVector1D>, val scope: CoroutineScope) : () -> Unit {
    override fun invoke() {
        scope.launch { animation.animateTo(0f) }
        onDismiss()
    }
}
