/*
 * Checks the Plate companion and Placed.place. Plate.platesFor lists each unit's plates heaviest
 * first, isStandard accepts only certain weights, and each placement gets a fresh id.
 */
package com.ralnodor.app.lifting

import app.lifting.Placed
import app.lifting.Plate
import com.ralnodor.app.data.model.LoadUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class PlateTest {
    @Test
    fun eachUnitStocksItsPlatesHeaviestFirst() {
        val lb = Plate.platesFor(LoadUnit.Lb).map { it.weight }
        // The pound list includes 55, which isStandard rejects below, so the stocked list is wider
        // than the standard set.
        assertEquals(listOf(55.0, 45.0, 35.0, 25.0, 15.0, 10.0, 5.0, 2.5, 1.25), lb)
        assertEquals(25.0, Plate.platesFor(LoadUnit.Kg).first().weight, 0.0)
        assertTrue(Plate.platesFor(LoadUnit.Kg).all { it.unit == LoadUnit.Kg })
    }

    @Test
    fun onlyTheUsualPlatesCountAsStandard() {
        assertTrue(Plate.isStandard(Plate(45.0, LoadUnit.Lb)))
        assertFalse(Plate.isStandard(Plate(55.0, LoadUnit.Lb)))
        assertTrue(Plate.isStandard(Plate(1.25, LoadUnit.Kg)))
        assertFalse(Plate.isStandard(Plate(0.5, LoadUnit.Kg)))
        // A weight just under 2.5 is not rounded to 2.5 when it is checked.
        assertFalse(Plate.isStandard(Plate(2.4999, LoadUnit.Lb)))
    }

    @Test
    fun everyPlacedPlateGetsItsOwnId() {
        val plate = Plate(45.0, LoadUnit.Lb)
        val a = Placed.place(plate)
        val b = Placed.place(plate)
        assertNotEquals(a.id, b.id)
        // The ids differ while the plates compare equal, so identity comes from the id alone.
        assertEquals(a.plate, b.plate)
    }
}
