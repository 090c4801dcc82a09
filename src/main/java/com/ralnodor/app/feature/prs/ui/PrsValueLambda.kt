/*
 * Turns one captured value and a variant number into a single-argument function; the variant
 * decides what captured and the argument must be. Variants 0 to 4 give a mode label, save pinned
 * tests, apply s_2.g to a semantics receiver, look up a value by key and draw a dashed outline.
 * Any other variant filters text before forwarding it to the captured function. A mismatched
 * captured value fails its cast.
 */
package com.ralnodor.app.feature.prs.ui

import androidx.compose.ui.unit.b0
import androidx.compose.ui.graphics.drawscope.f
import H.A0
import com.ralnodor.app.feature.prs.data.PerformancePrefs
import com.ralnodor.app.feature.prs.model.PerformanceAthlete
import com.ralnodor.app.feature.prs.model.PerformanceFormatter
import com.ralnodor.app.feature.prs.model.PerformanceInputStyle
import com.ralnodor.app.feature.prs.model.PerformanceMetric
import app.theme.AppColors
import androidx.compose.ui.graphics.drawscope.DrawScope

class PrsValueLambda(
    val captured: Any,
    val variant: Int,
) : Function1<Any?, Any?> {
    override operator fun invoke(
        p0: Any?
    ) : Any {
        when (variant) {
            0 -> {
                // A true argument gives "Left & right". A false one gives "One weight" when the
                // metric style is Mass and "One result" for every other style.
                return if (p0 as Boolean) {
                    "Left & right"
                } else {
                    if ((captured as PerformanceMetric).style == PerformanceInputStyle.Mass) {
                        "One weight"
                    } else {
                        "One result"
                    }
                }
            }
            1 -> {
                val tests = p0 as List<String>
                PerformancePrefs.savePinnedTests((captured as PerformanceAthlete).athleteId, tests)
                return Unit
            }
            2 -> {
                val semantics = p0 as androidx.compose.ui.semantics.SemanticsPropertyReceiver
                androidx.compose.ui.semantics.s_2.g(semantics, captured as String)
                return Unit
            }
            3 -> {
                val key = p0 as String
                // Returns the second of the first pair whose first equals key, so for
                // [("a","x"),("b","y")] and "b" the result is "y". Duplicate keys resolve to the
                // earliest pair.
                for (element in captured as ArrayList<*>) {
                    val (first, second) = element as Pair<*, *>
                    if (first == key) {
                        return second as String
                    }
                }
                throw NoSuchElementException("Collection contains no element matching the predicate.")
            }
            4 -> {
                val draw = p0 as DrawScope
                val color = androidx.compose.ui.graphics.y.b(0.7f, (captured as AppColors).outline)
                val radius = G.f_2.b(draw.f()) / 2
                val cornerRadius = M.c_2.b(radius, radius)
                val strokeWidth = draw.b0(1f)
                val dash = 3f
                // The same dash value fills both array slots, so dashes and gaps are equal in
                // length.
                val pathEffect = androidx.compose.ui.graphics.PathEffect.dashPathEffect(floatArrayOf(draw.b0(dash), draw.b0(dash)))
                val stroke = H.i(strokeWidth, 0.0f, 0, 0, pathEffect, 14)
                // Dashed rounded outline, inset by half a pixel so the stroke stays inside the bounds
                DrawScope.A0(draw, color, a.a_2.c(0.5f, 0.5f),
                    io.ktor.util.pipeline.i.c(G.f_2.d(draw.f()) - 1.0f, G.f_2.b(draw.f()) - 1.0f), cornerRadius, stroke, 0.0f,
                    224)
                return Unit
            }
            else -> {
                val text = p0 as String
                // The text goes through filterNumeric with 8 and true before the captured callback
                // sees it, so that callback never receives the raw input.
                val next = PerformanceFormatter.filterNumeric(text, 8, true)
                (captured as Function1<Any?, Any?>).invoke(next)
                return Unit
            }
        }
    }
}
