/*
 * Draws one frame of the barbell, scaling the canvas by density so all coordinates are in dp. The
 * bar, the plates and any collars are centred vertically on the shared Animatable's value and
 * mirrored around layout.halfSpan, with side -1 drawn before side 1. Moving plates come from
 * entries and resting plates from plates. Each resting plate takes its position and opacity from
 * an override animation when overrides holds one for its placementId, and from the layout
 * otherwise.
 */
package com.ralnodor.app.feature.tools.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.text.TextMeasurer
import app.lifting.BarSpec
import app.lifting.Placed
import app.lifting.PlateLook
import com.ralnodor.app.feature.tools.lifting.PlateFinish
import com.ralnodor.app.feature.tools.lifting.PlateStyle
import kotlin.ranges.coerceIn

/**
 * Draw callback of the barbell canvas: bar, animated and resting plates and collars, drawn in dp
 * units and scaled to pixels by the screen density.
 */
class PlateCanvasDrawer(
    private val alpha: Float,
    private val progress: Animatable<Float, *>,
    private val highlighted: Boolean,
    private val canvasSize: Color,
    private val fraction: Float,
    private val layout: PlateLayout,
    private val barbell: BarSpec,
    private val barColor: Color,
    private val entries: SnapshotStateList<PlateMotionState>,
    private val finish: PlateFinish,
    private val style: PlateStyle,
    private val labelStyle: TextMeasurer,
    private val plates: List<Placed>,
    private val overrides: SnapshotStateMap<Long, TwoAxisAnimation>,
    private val outlineColor: Color,
) : (DrawScope) -> Unit {

    override fun invoke(drawScope: DrawScope) {
        val density = drawScope.density
        val drawContext = drawScope.drawContext
        val canvas = drawContext.canvas
        val size = drawContext.size
        // Saved here and restored in finally, so the density scale does not carry into later
        // drawing even if a draw call throws.
        canvas.save()
        try {
            drawContext.transform.scale(density, density, Offset.Zero)
            // Read once per frame and used as the vertical centre of bar, plates and collars;
            // reading the Animatable here makes each animation step redraw the frame.
            val currentProgress = progress.value
            val currentAlpha = alpha
            val highlighted = highlighted
            val clampedAlpha = fraction
            val layout = layout

            if (highlighted) {
                drawScope.drawRect(
                    color = canvasSize,
                    topLeft = Offset(0.0f, clampedAlpha * 474f),
                    size = Size(currentAlpha, 1.0f),
                )
            } else {
                drawScope.drawRackBase(clampedAlpha, currentAlpha)
                drawScope.drawPlateShadow(layout.bar, clampedAlpha)
            }

            drawScope.drawBarbell(
                layout.bar, barbell, clampedAlpha, currentProgress, highlighted, barColor,
            )

            // side -1 draws the left copy and 1 the right; x = side * offset + halfSpan, e.g.
            // offset 100 and halfSpan 400 give 300 and 500.
            for (side in listOf(-1f, 1f)) {
                // Entries are drawn before the resting plates on the same side, so resting plates
                // paint over them.
                for (entry in entries) {
                    val plate = entry.placed.plate
                    val look = PlateLook.createLook(plate, finish, style)
                    // Used as opacity without clamping, unlike the resting plates below.
                    val entryProgress = entry.motion.vertical.value
                    val startOffset = entry.startOffset
                    val xOffset = side * startOffset + layout.halfSpan
                    drawScope.drawPlateFace(
                        plate = plate,
                        look = look,
                        center = Offset(xOffset, currentProgress),
                        plateH = look.diameter * clampedAlpha,
                        plateW = entry.endOffset,
                        style = style,
                        textMeasurer = labelStyle,
                        alpha = entryProgress,
                    )
                }

                for (placed in plates) {
                    // Without an override the plate sits at its layout centre, or 0 if the layout
                    // has none, and is fully opaque.
                    val anim = overrides[placed.placementId]
                    val horizontal = anim?.horizontal?.value ?: (layout.plateCenters[placed.placementId] ?: 0f)
                    val vertical = anim?.vertical?.value ?: 1f
                    val look = PlateLook.createLook(placed.plate, finish, style)
                    val xOffset = side * horizontal + layout.halfSpan
                    // The width falls back to 4 dp when the layout has no entry for this
                    // placement.
                    drawScope.drawPlateFace(
                        plate = placed.plate,
                        look = look,
                        center = Offset(xOffset, currentProgress),
                        plateH = look.diameter * clampedAlpha,
                        plateW = layout.plateWidths[placed.placementId] ?: 4.0f,
                        style = style,
                        textMeasurer = labelStyle,
                        alpha = vertical.coerceIn(0.0f, 1.0f),
                    )
                }
            }

            if (layout.hasClip) {
                for (side in listOf(-1f, 1f)) {
                    // Each collar's centre sits half a clip width beyond the clip inset, measured
                    // from halfSpan.
                    val xOffset = side * ((layout.clipWidth / 2) + layout.clipInset) + layout.halfSpan
                    drawScope.drawCollar(
                        xOffset, currentProgress,
                        clampedAlpha, highlighted, outlineColor,
                    )
                }
            }
        } finally {
            canvas.restore()
            // Writes back the size read before drawing began.
            drawContext.size = size
        }
    }
}
