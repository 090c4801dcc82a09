package com.ralnodor.app.feature.calendar

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Lambda adaptor that launches a swipe-offset update on [animatable] for each new offset it receives.
 */
class SwipeOffsetHandler(val scope: CoroutineScope, val animatable: Animatable<Float, AnimationVector1D>, val density: Float) : (Float) -> Unit {
    /**
     * Each offset starts its own coroutine; invoke returns without waiting for the update.
     */
    override fun invoke(newOffset: Float) {
        scope.launch { nudgeSwipeOffset(animatable, newOffset, density) }
    }
}
