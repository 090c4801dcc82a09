/*
 * Content for a BoxWithConstraints that draws a hue strip across the full box through
 * HueDialLambda's track mode. Taps and horizontal drags are turned into a hue by the companion
 * updateHue. That function invokes whatever lambda is currently held in hueState, so the receiver
 * can be swapped without rebuilding the strip.
 */
package com.ralnodor.app.feature.gym.branding

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.drawComposable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput

class HueStripContent(
    val hueState: MutableState<(Float) -> Unit>,
    val colors: List<Any?>,
    val initialHue: Float,
) : (Any?, Any?, Any?) -> Any {
    override fun invoke(
        it: Any?,
        it2: Any?,
        it3: Any?,
    ): Any {
        val it = it as BoxWithConstraintsScope
        val widthPx = it.constraints.maxWidth.toFloat()
        // Taps and drags anywhere on the strip set the hue from the x position
        val interactionModifier = Modifier.fillMaxSize()
        // This captures the width measured on this pass.
        fun updateHue(x: Float) = HueStripContent.updateHue(widthPx, x, hueState)
        drawComposable(it2 as Composer, (it3 as Number).toInt()) { Canvas(
            modifier = interactionModifier
                .pointerInput(widthPx) {
                    detectTapGestures { offset ->
                        updateHue(offset.x)
                    }
                }.pointerInput(widthPx) {
                    detectHorizontalDragGestures { change, _ ->
                        updateHue(change.position.x)
                    }
                },
            onDraw = HueDialLambda(initialHue, colors),
        ) }
        return Unit
    }

    companion object {
        /** Sets the hue from [x] on a strip [widthPx] wide; Java callers (drag handlers) use it too. */
        @JvmStatic
        fun updateHue(widthPx: Float, x: Float, hueState: State<(Float) -> Unit>) {
            // The 0.999 cap keeps the hue below 360, with a maximum of 359.64. Positions past
            // either edge during a drag clamp to the ends. For example, on a 200px strip, x = 50
            // gives 0.25, or 90 degrees.
            val progress = (x / widthPx).coerceIn(0f, 0.999f)
            hueState.value(progress * 360f)
        }
    }
}
