/*
 * Runs one of two behaviours chosen by kind. With kind 0 it sets the view's keepScreenOn from
 * whether the Set held in context is non-empty and returns a KeepScreenOnEffect2 on the same view;
 * any other kind reads an Animatable from the argument and uses the Boolean in context as a
 * once-only latch for a long-press haptic.
 */
package com.ralnodor.app.feature.workout

import android.view.HapticFeedbackConstants
import android.view.View
import androidx.compose.runtime.MutableState
import kotlin.jvm.functions.Function1

internal class KeepScreenOnEffect(
    val activity: View,
    val context: MutableState<Any?>,
    val kind: Int
) : Function1<Any?, Any> {
    override fun invoke(p1: Any?): Any {
        when (kind) {
            0 -> {
                // Keep the screen awake while the set is not empty.
                activity.keepScreenOn = !(context.value as Set<*>).isEmpty()
                return KeepScreenOnEffect2(activity)
            }
            else -> {
                val animatable = p1 as androidx.compose.animation.core.Animatable<*, *>
                // Give one haptic tick once the animation passes the threshold.
                if (!(context.value as Boolean) && (animatable.value as Number).toFloat() >= 0.34f) {
                    context.value = true
                    activity.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
                }
                return Unit
            }
        }
    }
}
