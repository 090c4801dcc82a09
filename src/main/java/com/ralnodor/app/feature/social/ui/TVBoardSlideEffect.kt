package com.ralnodor.app.feature.social.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.CoroutineScope

/**
 * The board's slide timer, run as a launched effect keyed on the slides: the first commit's
 * carousel ([tvBoardSlideLoop]) over [slideIndices], [progress] running through each slide's time
 * and [selected] moving on to the next, from the last back to the first. With one slide or none
 * there is nothing to move on to.
 */
class TVBoardSlideEffect(
    private val slideIndices: List<Int>,
    private val progress: Animatable<*, *>,
    private val selected: MutableIntState,
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) =
        tvBoardSlideLoop(slideIndices, progress as Animatable<Float, AnimationVector1D>, selected)
}
