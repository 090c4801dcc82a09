/*
 * Holds two unrelated callbacks behind one Function1 type, with the variant fixed by whichever
 * secondary constructor was used. The fields are typed Any and cast back inside invoke, so an
 * instance must only ever receive the argument type its kind expects. The collecting variant is
 * called once per semantics node and appends to a list the caller owns, so the caller reads the
 * results after the walk. The drawing variant forwards both lists and the current float state
 * value to drawSeries.
 */
package com.ralnodor.app.feature.tutorial

import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.semantics.SemanticsNode
import com.ralnodor.app.feature.workout.drawSeries

// Kind 0 collects the bounds of clickable "Back" ancestors above the given offset;
// kind 1 draws the series scaled by the given factor.
class TutorialOverlayNode private constructor(
    private val kind: Int,
    private val offset: Float,
    private val source: Any,
    private val target: Any,
    private val holder: Any,
) : Function1<Any?, Unit> {

    /**
     * Builds the drawing variant; here offset is the scale factor for both axes, and holder's
     * value is read at each draw rather than captured once.
     */
    constructor(
        offset: Float,
        source: List<*>,
        target: List<*>,
        holder: MutableFloatState,
    ) : this(1, offset, source, target, holder)

    /**
     * Builds the collecting variant; here offset is a vertical cutoff in root coordinates, and
     * holder only grows, so the caller must clear it between walks.
     */
    constructor(
        source: TutorialLocator,
        target: SemanticsNode,
        offset: Float,
        holder: java.util.ArrayList<Rect>,
    ) : this(0, offset, source, target, holder)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(expand: Any?) {
        when (kind) {
            0 -> run {
                val node = expand as SemanticsNode
                val locator = source as TutorialLocator
                if (locator.getContentDescriptions(node).contains("Back")) {
                    val ancestor = locator.findClickableAncestor(node, target as SemanticsNode)
                    if (ancestor != null) {
                        val bounds = ancestor.boundsInRoot
                        // A non-empty bound counts only if its top is strictly above the cutoff:
                        // with offset 200, a top of 150 is added but a top of 200 is skipped.
                        if (bounds.top < offset && !bounds.isEmpty) {
                            (holder as java.util.ArrayList<Rect>).add(bounds)
                        }
                    }
                }
            }
            else -> run {
                val draw = expand as DrawScope
                val drawContext = draw.drawContext
                val previousSize = drawContext.size
                // The canvas is saved before scaling so that the finally block can undo the
                // transform even if drawSeries throws.
                drawContext.canvas.save()
                try {
                    drawContext.transform.scale(offset, offset, Offset.Zero)
                    drawSeries(
                        draw,
                        source as List<*>,
                        (holder as MutableFloatState).floatValue,
                        target as List<*>,
                    )
                } finally {
                    drawContext.canvas.restore()
                    drawContext.size = previousSize
                }
            }
        }
    }
}
