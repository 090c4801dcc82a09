/*
 * Builds the plate calculator's spoken summary from the target weight, the unit's spoken name and
 * the size of the current plates list. The text is handed to s_2.g with the semantics receiver.
 * The list is read from the state each time the block runs, so the count follows the latest
 * plates.
 */
package com.ralnodor.app.feature.tools.access

import androidx.compose.runtime.MutableState
import com.ralnodor.app.data.model.LoadUnit
import app.lifting.Plate as Plate2
import app.lifting.PlateCalculator2

internal class PlateCalculatorSummary(
    private val weight: Double,
    private val unit: LoadUnit,
    private val barInfo: Plate2,
    private val plates: MutableState<List<*>>,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        val semantics = p1 as androidx.compose.ui.semantics.SemanticsPropertyReceiver
        val weightStr = PlateCalculator2.formatWeight(weight)
        val unitName = unit.spokenName
        val perSideCount = plates.value.size
        val barWeight = PlateCalculator2.formatWeight(barInfo.weight)
        // The unit name is made plural by appending "s". The list size is spoken as the count on
        // each side.
        val summary = "Plate calculator: $weightStr $unitName" + "s, $perSideCount plates on each side"
        return androidx.compose.ui.semantics.s_2.g(semantics, summary)
    }
}
