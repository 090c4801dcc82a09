/*
 * A non-null frozenAt skips every step and leaves both animatables as they are; otherwise the
 * steps run in order.
 */
package com.ralnodor.app.feature.workout

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.spring
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay

/** The stamp slams in after the intro, lingers, then fades while scaling up. */
internal suspend fun stampSequence(
    frozenAt: Double?,
    style: CelebrationStyle,
    stampAlpha: Animatable<Float, AnimationVector1D>,
    stampScale: Animatable<Float, AnimationVector1D>,
) {
    if (frozenAt != null) return
    // Drumroll holds the stamp back 1.4 s; every other style waits 0.25 s.
    delay(if (style == CelebrationStyle.Drumroll) 1_400L else 250L)
    stampAlpha.snapTo(1f)
    stampScale.animateTo(1f, spring(dampingRatio = 0.5f, stiffness = 400f))
    delay(1_900L)
    // coroutineScope returns only after both the fade and the launched scale-up finish.
    coroutineScope { animateStampFadeAndScale(stampAlpha, stampScale) }
}
