/*
 * Acts as one Function1 whose behavior is chosen by kind: kinds 0, 1, 2 and the default branch
 * draw into a draw scope and return Unit, while kind 3 turns a Rect into an IntOffset. The data
 * argument carries the payload for each kind (a progress State, a list of bar values, a BoardRow,
 * a Rect or an ExerciseClip), so the caller must pair kind and data correctly or a cast fails. The
 * color Long is read as a Color when drawing and as a packed Offset in kind 3.
 */
package com.ralnodor.app.feature.gym.ui

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.ralnodor.app.feature.social.data.BoardRow
import com.ralnodor.app.ui.figures.ExerciseClip
import com.ralnodor.app.ui.figures.FigureRenderer
import kotlin.math.roundToInt
import app.theme.Dimens

/** Draw and offset callbacks picked by [kind]; [color] holds a packed [Color], or a packed
 *  [Offset] for kind 3. */
internal class GymCanvasDrawer(private val data: Any?, private val color: Long, private val kind: Int) : Function1<Any?, Any?> {
    /**
     * Builds the kind 0 progress-line drawer, with the progress state as its data.
     */
    constructor(color: Long, progress: State<Float>) : this(progress, color, 0)

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> with(p1 as ContentDrawScope) {
                // Draws the wrapped content first, so the line is painted on top of it.
                drawContent()
                @Suppress("UNCHECKED_CAST")
                val progress = data as State<Float>
                if (progress.value > 0f) {
                    // progress line across the vertical center, reaching slightly past both edges
                    val centerY = size.height / 2
                    // At density 1, a width of 100 and progress 0.5 give an end x of 0.5 * 104 - 2
                    // = 50, and progress 1 gives 102.
                    drawLine(
                        Color(color.toULong()),
                        start = Offset(-2.dp.toPx(), centerY),
                        end = Offset(progress.value * (size.width + 4.dp.toPx()) - 2.dp.toPx(), centerY),
                        strokeWidth = 1.5.dp.toPx(),
                    )
                }
                return Unit
            }
            1 -> with(p1 as DrawScope) {
                @Suppress("UNCHECKED_CAST")
                val entries = data as ArrayList<Double>
                // With no entries, nothing is drawn, which also avoids dividing by a zero count
                // below.
                if (entries.isEmpty()) return Unit
                val gap = size.width * 0.018f
                // For a width of 100 and 5 entries, gap is 1.8 and each bar is 18.56 wide, so the
                // last bar ends at 4 * 20.36 + 18.56 = 100.
                val barWidth = (size.width - (entries.size - 1) * gap) / entries.size
                entries.forEachIndexed { i, v ->
                    val h = size.height * v.coerceIn(0.15, 1.0).toFloat()
                    drawRect(
                        Color(color.toULong()),
                        topLeft = Offset((barWidth + gap) * i, size.height - h),
                        size = Size(barWidth, h),
                    )
                }
                return Unit
            }
            2 -> with(p1 as DrawScope) {
                val row = data as BoardRow
                if (row.isMe) {
                    // Only the current user's row gets a background, widened by the padding on
                    // both sides: a width of 300 with an inset of 16 spans -16 to 316.
                    val inset = Dimens.horizontalPadding.toPx()
                    val corner = 12.dp.toPx()
                    drawRoundRect(
                        Color(color.toULong()),
                        topLeft = Offset(-inset, 0f),
                        size = Size(inset * 2 + size.width, size.height),
                        cornerRadius = CornerRadius(corner, corner),
                    )
                }
                return Unit
            }
            3 -> {
                p1 as Density
                val bounds = data as Rect
                // The result is the bounds' top-left minus this offset, rounded: left 40.6 and
                // offset x 20 give 21.
                val offset = Offset(color)
                return IntOffset(
                    (bounds.left - offset.x).roundToInt(),
                    (bounds.top - offset.y).roundToInt(),
                )
            }
            else -> with(p1 as DrawScope) {
                val clip = data as ExerciseClip
                val tint = Color(color.toULong())
                // Draws the clip's default frame, passing the tint for two color arguments and a
                // half-alpha copy for the third.
                FigureRenderer.drawFigure(this, clip, clip.defaultFrameIndex(), tint, tint, tint.copy(alpha = 0.5f))
                return Unit
            }
        }
    }
}
