package com.ralnodor.app.feature.social.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.CoroutineScope

/** How long one slide of the TV board stays up. */
private const val TV_SLIDE_MS = 12_000

/**
 * The board's slide timer, run as a launched effect keyed on the slides: [progress] runs from 0 to
 * 1 over a slide's time, then [selected] moves on to the next of [slideIndices], from the last back
 * to the first. With one slide or none there is nothing to move on to.
 */
class TVBoardSlideEffect(
    private val slideIndices: List<Int>,
    private val progress: Animatable<*, *>,
    private val selected: MutableIntState,
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        if (slideIndices.size < 2) return
        val bar = progress as Animatable<Float, AnimationVector1D>
        while (true) {
            bar.snapTo(0f)
            bar.animateTo(1f, tween(TV_SLIDE_MS, easing = LinearEasing))
            val next = slideIndices.indexOf(selected.intValue) + 1
            selected.intValue = slideIndices.getOrNull(next) ?: slideIndices.first()
        }
    }
}
