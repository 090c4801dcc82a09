package com.ralnodor.app.lifting

import app.lifting.BarbellLoads
import app.lifting.Plate
import app.lifting.PlateCalculator2
import app.lifting.PlateStock
import com.ralnodor.app.data.model.LoadUnit
import com.ralnodor.app.feature.tools.lifting.PlateSettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class PlateCalculatorTest {
    private fun lb(vararg w: Double, pairs: Int? = null) = w.map { PlateStock(Plate(it, LoadUnit.Lb), pairs) }

    @Test
    fun fewestPlatesPerSideForTheTarget() {
        // 225 on a 45 bar: 90 per side, two 45s rather than smaller plates.
        val load = PlateCalculator2.planLoad(225.0, 45.0, 0.0, lb(45.0, 25.0, 10.0, 5.0, 2.5))
        assertEquals(listOf(45.0, 45.0), load.plates.map { it.weight }.sortedDescending())
    }

    @Test
    fun limitedPairsAndUnreachableTargetsTakeTheNearestLighterLoad() {
        // Only one pair of 45s: 90 per side is made from a 45 and smaller plates.
        val limited = PlateCalculator2.planLoad(225.0, 45.0, 0.0, lb(45.0, pairs = 1) + lb(25.0, 10.0, 5.0))
        assertEquals(90.0, limited.plates.sumOf { it.weight }, 0.0)
        assertEquals(1, limited.plates.count { it.weight == 45.0 })
        // 15 per side from 10s only: 10 (5 short) and 20 (5 over) tie, the lighter wins.
        val nearest = PlateCalculator2.planLoad(75.0, 45.0, 0.0, lb(10.0))
        assertEquals(listOf(10.0), nearest.plates.map { it.weight })
        // A bar heavier than the target loads nothing.
        assertTrue(PlateCalculator2.planLoad(40.0, 45.0, 0.0, lb(45.0)).plates.isEmpty())
    }

    @Test
    fun aLoadIsRoundedUpToTheNextOneTheBarCanTake() {
        val settings = PlateSettings.standard
        val empty = BarbellLoads.emptyBarLoad(settings)
        val pair = BarbellLoads.smallestPlatePair(settings)
        // 2.4 pairs of the smallest plate above the empty bar take 3 pairs, never fewer.
        assertEquals(empty + 3 * pair, BarbellLoads.roundUpToLoad(empty + 2.4 * pair, settings), 1e-9)
    }

    @Test
    fun weightsPrintInQuarterStepsWithoutTrailingZeros() {
        assertEquals("135", PlateCalculator2.formatWeight(135.0))
        assertEquals("2.5", PlateCalculator2.formatWeight(2.5))
        assertEquals("1.25", PlateCalculator2.formatWeight(1.3))
    }
}
