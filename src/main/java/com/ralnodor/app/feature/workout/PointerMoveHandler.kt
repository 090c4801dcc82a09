package com.ralnodor.app.feature.workout

import android.view.HapticFeedbackConstants
import android.view.View
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableState
import com.ralnodor.app.ui.components.BURST_JAB_END

/**
 * The per-frame block of the fist bump burst's progress animation (mode 1): the first frame at or
 * past the jab's end marks [landed] and gives one haptic tap on [view].
 */
class PointerMoveHandler(
    private val view: View,
    private val landed: MutableState<Boolean>,
    private val mode: Int,
) : (Animatable<Float, AnimationVector1D>) -> Unit {
    override fun invoke(progress: Animatable<Float, AnimationVector1D>) {
        if (!landed.value && progress.value >= BURST_JAB_END) {
            landed.value = true
            view.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
        }
    }
}
