/*
 * Wraps a figure and three packed color values into a canvas draw callback that reads measureState
 * on every call and passes it to FigureRenderer.draw.
 */
package com.ralnodor.app.feature.program.plans

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import com.ralnodor.app.ui.figures.ExerciseClip
import com.ralnodor.app.ui.figures.FigureRenderer
import kotlin.Unit
import kotlin.jvm.functions.Function1

// Canvas draw callback rendering the figure with the current value of measureState.
internal class FigureCanvasDrawer(
    val figure: ExerciseClip,
    val primaryColor: Long,
    val secondaryColor: Long,
    val strokeWidth: Long,
    val measureState: MutableIntState,
) : Function1<DrawScope, Unit> {
    override fun invoke(drawScope: DrawScope) {
        // Reading the state during drawing, not at construction, lets each redraw use the latest
        // value.
        val h = measureState.intValue
        // Each Long is reinterpreted as a packed ULong color.
        FigureRenderer.draw(drawScope, figure, h, Color(primaryColor.toULong()), Color(secondaryColor.toULong()), Color(strokeWidth.toULong()))
    }
}
