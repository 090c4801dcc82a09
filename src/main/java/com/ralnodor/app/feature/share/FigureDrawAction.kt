/*
 * Draws one figure, looked up by key in the renderer's assets, onto the renderer's current canvas
 * as a no-argument function, inside a square centered in the given cell. With no clip it paints a
 * placeholder; otherwise it picks a frame from the renderer's progress and layers static gear,
 * frame gear, figure and load paths.
 */
package com.ralnodor.app.feature.share

import android.graphics.Paint
import androidx.compose.ui.graphics.asAndroidPath

internal class FigureDrawAction(
    val draw: CardRenderer,
    val key: String,
    val width: Float,
    val height: Float,
    val offsetX: Float,
    val offsetY: Float,
    val style: FigureColors,
) : () -> Unit {
    override fun invoke() {
        val clip = draw.assets.figureFor(key)
        val canvas = draw.drawCanvas
        canvas.save()
        val size = minOf(width, height)
        // Center a square of the smaller side inside the cell.
        canvas.translate(offsetX + (width - size) / 2f, offsetY + (height - size) / 2f)
        if (clip == null) {
            // Placeholder barbell icon drawn from rounded rectangles.
            canvas.translate(8f, 8f)
            // The icon sits on a 24-unit grid inside an 8-unit inset on each side, so a 64-unit
            // cell gives s = 2.
            val s = (size - 16f) / 24f
            canvas.save()
            canvas.scale(s, s)
            canvas.translate(0f, 5f)
            val p = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = this@FigureDrawAction.style.figure }
            fun r(x: Float, y: Float, w: Float, h: Float, rx: Float) = drawRoundedRect(canvas, p, x, y, w, h, rx)
            r(1f, 3.5f, 3f, 7f, 1.4f)
            r(4.5f, 1f, 4f, 12f, 1.8f)
            r(8f, 5.6f, 8f, 2.8f, 0.6f)
            r(15.5f, 1f, 4f, 12f, 1.8f)
            r(20f, 3.5f, 3f, 7f, 1.4f)
            canvas.restore()
            // The second restore balances the save made before centering, because this branch
            // returns early.
            canvas.restore()
            return
        }
        // Clip paths are drawn in a 100-unit square space.
        canvas.scale(size / 100f, size / 100f)
        // Without progress, the clip's default frame is used.
        val frameIndex = draw.progress?.let { clip.frameAt(it.toDouble()) } ?: clip.defaultFrameIndex()
        val frame = clip.frames[frameIndex]
        canvas.drawPath(
            clip.staticGear.asAndroidPath(),
            CardRenderer.makePaint(style.gear),
        )
        canvas.drawPath(
            frame.gear.asAndroidPath(),
            CardRenderer.makePaint(style.gear),
        )
        canvas.drawPath(
            frame.figure.asAndroidPath(),
            CardRenderer.makePaint(style.figure),
        )
        canvas.drawPath(
            frame.load.asAndroidPath(),
            CardRenderer.makePaint(style.load),
        )
        canvas.restore()
    }
}
