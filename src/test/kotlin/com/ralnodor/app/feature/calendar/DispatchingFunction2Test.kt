/*
 * Tests DispatchingFunction2 as a save function picked by an integer, run in a SaverScope that
 * accepts every value. One case round-trips a plate-calculator BarState through it and
 * PlateCaseLambda's restore. The other checks how a weekday set is saved.
 */
package com.ralnodor.app.feature.calendar

import androidx.compose.runtime.saveable.SaverScope
import app.lifting.BarState
import app.lifting.Placed
import app.lifting.Plate
import com.ralnodor.app.data.model.LoadUnit
import com.ralnodor.app.feature.tools.ui.PlateCaseLambda
import java.time.DayOfWeek
import org.junit.Assert.assertEquals
import org.junit.Test

class DispatchingFunction2Test {
    /**
     * canBeSaved returns true for everything, so no value is refused while saving.
     */
    private val saver = SaverScope { true }

    @Test
    fun plateCalculatorBarSavesAndRestoresThroughTheCalculatorsRestore() {
        val bar = BarState(listOf(Placed.place(Plate(45.0, LoadUnit.Lb)), Placed.place(Plate(2.5, LoadUnit.Lb))), "140", 140.0)
        // The saved form is passed straight to the restore, and the result is cast back to
        // BarState.
        val restored = PlateCaseLambda(4)(DispatchingFunction2(7)(saver, bar)) as BarState
        // The typed text, the target and the plates come back; the placed ids are new.
        assertEquals("140", restored.text)
        assertEquals(140.0, restored.target)
        assertEquals(bar.plates.map { it.plate }, restored.plates.map { it.plate })
    }

    @Test
    fun repeatWeekdaysSaveAsTheirIsoNumbers() {
        // DayOfWeek numbers follow ISO-8601, where Monday is 1 and Friday is 5.
        assertEquals(listOf(1, 5), DispatchingFunction2(0)(saver, setOf(DayOfWeek.MONDAY, DayOfWeek.FRIDAY)))
    }
}
