package com.ralnodor.app.feature.social.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** Settle a freshly-landed card: the lift springs to rest, and after short delays
 *  its arrival sparks animate in and a confirm haptic goes off. No-op if the card
 *  didn't just arrive. */
private suspend fun botCardSettle(
    fresh: Boolean,
    land: Animatable<Float, AnimationVector1D>,
    sparks: Animatable<Float, AnimationVector1D>,
    haptics: Haptics,
) {
    // A card that is not fresh keeps its current land and sparks values.
    if (!fresh) return
    delay(50)
    // Returns only after all three jobs finish, about 950 ms in for the sparks; cancelling the
    // caller cancels them all.
    coroutineScope {
        // soft spring: settle onto the table with a small overshoot
        launch { land.animateTo(1f, spring(dampingRatio = 0.62f, stiffness = 200f)) }
        // the arrival burst as the card comes to rest
        launch { delay(200); sparks.animateTo(1f, tween(750)) }
        launch { delay(250); haptics.confirm() }
    }
}
