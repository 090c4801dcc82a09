/*
 * Plays the launch curtain in order: the enter animation to 1 (skipped when reduceMotion is set),
 * a hold, setting leaving, then animating curtain to 0 before calling onFinished.
 */
package com.ralnodor.app

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

private suspend fun CoroutineScope.runBrandLaunchCurtainSequence(
    reduceMotion: Boolean,
    enter: Animatable<Float, *>,
    curtain: Animatable<Float, *>,
    leaving: MutableState<Boolean>,
    onFinished: () -> Unit,
) {
    if (!reduceMotion) {
        enter.animateTo(
            1f,
            animationSpec = tween(durationMillis = 260, easing = FastOutSlowInEasing),
        )
    }
    // Time before leaving is 260 + 520 = 780 ms normally, or 650 ms with reduced motion.
    delay(if (reduceMotion) 650L else 520L)
    leaving.value = true
    val shrink =
        launch {
            curtain.animateTo(
                0f,
                animationSpec = tween(durationMillis = if (reduceMotion) 220 else 300),
            )
        }
    // Joining makes onFinished wait until the curtain reaches 0.
    shrink.join()
    onFinished()
}
