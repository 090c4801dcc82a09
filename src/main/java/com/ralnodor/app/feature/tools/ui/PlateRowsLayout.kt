/*
 * Picks how the plate calculator splits its plates into rows, then draws them. The invoke lambda
 * runs inside a BoxWithConstraintsScope and builds a fixed, ordered list of row groupings paired
 * with scales. It measures each grouping's labels against availableWidth, keeps the first grouping
 * that fits, and emits a column with one SelectableRow.plateRow per non-empty row. Each label's
 * count comes from state.bar.plates, so the chosen layout depends on both the plate lists and what
 * is currently on the bar.
 */
package com.ralnodor.app.feature.tools.ui

import androidx.compose.runtime.*
import com.ralnodor.app.feature.calendar.scaledFraction
import androidx.compose.foundation.layout.m0_2
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.d
import androidx.compose.foundation.layout.q_2
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.K_2
import com.ralnodor.app.feature.calendar.CalendarUtils
import composeutil.ComposerOutlines
import app.lifting.Plate
import app.lifting.PlateLook
import app.AppHelpers
import app.theme.Dimens
import units.Density
import java.util.Locale
import kotlin.math.max

/**
 * The plate rows: picks the first candidate layout whose rows all fit the available width and draws its
 * rows in a column.
 *
 * Candidates run from a single row of every plate at scale 72 down to two rows at scale 46, and finally
 * three rows with the secondary plates split at [splitIndex]. Each plate takes the larger of its scaled
 * diameter (at least 44) and its label width plus 14, with 8 between neighbouring plates. When no
 * candidate fits, the last one is used.
 */
class PlateRowsLayout(
    val plates: List<Plate>,
    val primaryPlates: ArrayList<Plate>,
    val secondaryPlates: ArrayList<Plate>,
    val splitIndex: Int,
    val plateSize: (Plate) -> PlateLook,
    val state: PlateCalculatorUi,
    val density: Density,
    val textMeasurer: TextMeasurer,
    val textStyle: K_2,
    val callbacks: PlateCalculatorCallbacks,
) : Function3<Any?, Any?, Any?, Unit> {
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
    ) {
        val boxScope = p1 as BoxWithConstraintsScope
        val it = p2 as androidx.compose.runtime.i
        var changed = (p3 as Number).toInt()
        if ((changed and 6) == 0) changed = changed or (if ((it as androidx.compose.runtime.m_2).g(boxScope)) 4 else 2)
        // All measuring and drawing sits in the else branch, so when this test holds and D()
        // returns true, Q() is the only call made and nothing is recomputed.
        if ((changed and 19) == 18 && (it as androidx.compose.runtime.m_2).D()) it.Q() else {
            val availableWidth = boxScope.d()
            // Candidates are tried from the largest scale to the smallest, so the loop below
            // settles on the largest scale whose rows all fit. splitIndex must not be negative,
            // because take and drop throw on a negative count. A splitIndex at or past the size of
            // secondaryPlates leaves the third row empty.
            val staircaseScaleSequences =
                listOf(
                    listOf(plates) to 72f,
                    listOf(primaryPlates, secondaryPlates) to 64f,
                    listOf(primaryPlates, secondaryPlates) to 58f,
                    listOf(primaryPlates, secondaryPlates) to 52f,
                    listOf(primaryPlates, secondaryPlates) to 46f,
                    listOf(primaryPlates, secondaryPlates.take(splitIndex), secondaryPlates.drop(splitIndex)) to 46f,
                )

            // Plate weight as labelled: whole numbers without decimals, otherwise two decimals with
            // trailing zeros trimmed.
            fun weightText(weight: Double): String {
                val rounded = scaledFraction(weight, 0.25, 0.25)
                if (rounded == AppHelpers.round(rounded)) return rounded.toLong().toString()
                // For example, 2.5 formats as "2.50" and the loop trims it to "2.5", while 1.25
                // keeps both decimals.
                var text = String.format(Locale.US, "%.2f", rounded)
                while (text.endsWith("0")) text = text.dropLast(1)
                return text
            }

            var chosen: Pair<List<List<Plate>>, Float>? = null
            for ((plateRows, plateWidth) in staircaseScaleSequences) {
                val fits =
                    plateRows.all { row ->
                        val rowWidth =
                            row.sumOf {
                                // With a diameterRatio of 0.5 at scale 72 the raw size is 36, so
                                // the floor of 44 is used instead.
                                val diameter = max(plateSize(it).diameterRatio() * plateWidth, 44f)
                                // Counts every placed plate on the bar that equals this plate.
                                // When the count is above zero the label gains a " ×n" suffix;
                                // when it is zero the label is the weight text alone.
                                val weight = state.bar.plates.count { placed -> placed.plate == it }
                                val label = if (weight > 0) "${weightText(it.weight)} ×$weight" else weightText(it.weight)
                                // The measured width of the label, in px.
                                val labelWidth = textMeasurer.measure(label, textStyle).size.width
                                // Continuing the example, a label measuring 40 dp makes the slot
                                // 54 wide, beating the 44 diameter, so long labels rather than
                                // plate size can decide whether a candidate fits.
                                max(diameter, with(density) { labelWidth.toDp().value } + 14f).toDouble()
                            }
                        // Three slots of 54 need 2 × 8 + 162 = 178 and fit only if availableWidth
                        // is at least that. An empty row adds no gap and measures 0, so it never
                        // rules a candidate out.
                        max(0, row.size - 1) * 8f + rowWidth.toFloat() <= availableWidth
                    }
                if (fits) {
                    chosen = plateRows to plateWidth
                    break
                }
            }
            val (plateRows, plateWidth) = chosen ?: staircaseScaleSequences.last()

            // Full-width column of the chosen rows, spaced by the gutter.
            val modifier = m0_2.f(androidx.compose.ui.m_2.a, 1f)
            val measurePolicy =
                q_2.a(
                    androidx.compose.foundation.layout.h.g(Dimens.gutter),
                    androidx.compose.ui.Alignment.Start,
                    it,
                    0,
                )
            val composer = it as androidx.compose.runtime.m_2
            val compositeKeyHash = composer.P
            val localMap = composer.n()
            val materialized = androidx.compose.ui.a_2.d(it, modifier)
            val factory = androidx.compose.ui.node.g_2.b
            composer.a0()
            if (composer.O) {
                composer.m(factory)
            } else {
                composer.j0()
            }
            androidx.compose.runtime.c_2.O(it, measurePolicy, androidx.compose.ui.node.g_2.f)
            androidx.compose.runtime.c_2.O(it, localMap, androidx.compose.ui.node.g_2.e)
            val setCompositeKeyHash = androidx.compose.ui.node.g_2.g
            if (composer.O || composer.M() != compositeKeyHash) {
                ComposerOutlines.updateCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            androidx.compose.runtime.c_2.O(it, materialized, androidx.compose.ui.node.g_2.d)
            // Each W call here is closed by a q(false): the inner one per row, including empty
            // rows that draw nothing, and this outer one after the loop. Any branch added inside
            // the loop must keep that pairing.
            composer.W(-1352193208)
            for (row in plateRows) {
                composer.W(-1352192650)
                if (row.isNotEmpty()) {
                    SelectableRow.plateRow(
                        row,
                        plateWidth,
                        state,
                        callbacks,
                        it,
                        0,
                    )
                }
                composer.q(false)
            }
            composer.q(false)
            composer.q(true)
        }
    }
}
