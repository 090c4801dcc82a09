/*
 * Draws one frame of an ExerciseClip through FigureRenderer.
 */
package com.ralnodor.app.feature.social.ui

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import com.ralnodor.app.ui.figures.ExerciseClip
import com.ralnodor.app.ui.figures.FigureRenderer

internal class GaugeCanvasDrawer(val valueProvider: Function0<Number>?, val defaultSize: Int, val shape: ExerciseClip, val color: Long, val backgroundColor: Long) : Function1<DrawScope, Unit> {
    override fun invoke(p0: DrawScope) {
        // With a provider, the frame comes from shape.frameAt on its value as a Double; without
        // one, defaultSize is the frame index.
        val idx = if (valueProvider != null) shape.frameAt(valueProvider.invoke().toDouble()) else defaultSize
        FigureRenderer.draw(p0, shape, idx, Color(color.toULong()), Color(color.toULong()), Color(backgroundColor.toULong()))
    }
}
