package com.ralnodor.app.feature.program.plans

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.withFrameNanos
import com.ralnodor.app.ui.figures.ExerciseClip
import kotlin.jvm.internal.Ref

/**
 * Drives [frame] for [clip]'s figure on every frame of the clock. Never returns; it runs until
 * its coroutine is cancelled.
 */
internal suspend fun runFigureFrames(clip: ExerciseClip, frame: MutableIntState) {
    // Shared with the frame callback across frames.
    val lastFrameTimeNanos = Ref.LongRef()
    while (true) {
        // A new updater is made every frame; only the shared LongRef carries over between frames.
        withFrameNanos(FigureFrameUpdater(lastFrameTimeNanos, clip, frame))
    }
}
