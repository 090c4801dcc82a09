/*
 * Draws one weight plate into a Compose DrawScope and serves as a function value, so it can go
 * wherever a (DrawScope) -> Unit draw block is expected. All inputs are fixed at construction.
 * Each invoke scales the canvas, then picks a flat or a detailed rendering by plate style.
 */
package com.ralnodor.app.feature.tools.ui

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap as J_2
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.scale
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.text.TextMeasurer
import com.ralnodor.app.feature.tools.lifting.PlateStyle
import app.lifting.Plate as Plate2
import app.lifting.PlateLook

internal class PlateCanvasDraw(
    private val plateSize: Float,
    private val metrics: PlateLook,
    private val plateStyle: PlateStyle,
    private val plateType: Plate2,
    private val showWeights: Boolean,
    private val colorPrimary: Color,
    private val colorSecondary: Color,
    private val colorTertiary: Color,
    private val textStyle: TextMeasurer,
    private val paint: J_2,
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        // Scaling by density around the origin lets plateSize and the derived center, radius and
        // hole be in density-independent units. The hole is 50.4 scaled by plateSize over the
        // look's diameter, so plateSize 100 with diameter 450 gives 11.2.
        drawScope.withTransform(transformBlock = {
            scale(drawScope.density, pivot = Offset((0.0f).toFloat(), (0.0f).toFloat()))
        }, drawBlock = {
            val c: Offset = Offset(plateSize / 2, plateSize / 2)
            val thickness: Float = 50.4f * plateSize / metrics.diameter
            when (plateStyle) {
                // Only Minimal uses the three colors and the showWeights flag. Every other style
                // draws the detailed plate with the bitmap as its logo.
                PlateStyle.Minimal -> drawFlatPlate(
                    plate = plateType,
                    look = metrics,
                    plateW = plateSize,
                    center = c,
                    radius = (plateSize / 2),
                    hole = thickness,
                    colored = showWeights,
                    fill = colorPrimary,
                    outline = colorSecondary,
                    labelColor = colorTertiary,
                    textMeasurer = textStyle,
                )

                else -> drawDetailedPlate(
                    look = metrics,
                    plateW = plateSize,
                    center = c,
                    radius = (plateSize / 2),
                    hole = thickness,
                    plate = plateType,
                    logo = paint,
                    textMeasurer = textStyle,
                )
            }
        })
    }
}
