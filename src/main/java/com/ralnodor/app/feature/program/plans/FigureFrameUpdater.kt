package com.ralnodor.app.feature.program.plans

import androidx.compose.runtime.MutableIntState
import com.ralnodor.app.ui.figures.ExerciseClip
import com.ralnodor.app.ui.figures.clockSeconds
import kotlin.jvm.internal.Ref

/**
 * Frame callback that moves [figureSelector] to the clip's current frame, at most once every 33 ms.
 */
internal class FigureFrameUpdater(
    private val lastOnCostSet: Ref.LongRef,
    private val clip: ExerciseClip,
    private val figureSelector: MutableIntState,
) : (Long) -> Unit {

    override fun invoke(changed: Long) {
        // Skips callbacks less than 33 ms after the last accepted one, about 30 updates a second;
        // the wait counts from the accepted call.
        if (changed - lastOnCostSet.element < 33L) return
        lastOnCostSet.element = changed
        // The frame comes from the clip's clock, so skipped callbacks don't slow the animation.
        figureSelector.intValue = clip.frameAt(ExerciseClip.clockSeconds())
    }
}
