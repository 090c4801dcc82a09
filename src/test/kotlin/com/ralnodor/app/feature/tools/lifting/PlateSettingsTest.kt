/*
 * Tests plate settings in three ways: PlateCalculatorStore changes saved through AppPrefs, the
 * default UnitSetup for each unit, and PlateSettings' copy methods for pair counts, plate finish
 * and unit. Only the first test uses the application's prefs, and it ends with resetDefaults,
 * leaving the pound defaults behind.
 */
package com.ralnodor.app.feature.tools.lifting

import org.robolectric.RuntimeEnvironment
import app.lifting.Plate
import app.prefs.AppPrefs
import com.ralnodor.app.AppContainer
import com.ralnodor.app.data.model.LoadUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PlateSettingsTest {
    @Test
    fun plateSettingsChangeTheStockAndAreStored() {
        AppContainer.prefs = AppPrefs(RuntimeEnvironment.getApplication())
        val fortyFive = Plate(45.0, LoadUnit.Lb)
        val twoFive = Plate(2.5, LoadUnit.Lb)

        PlateCalculatorStore.togglePlate(twoFive, false)
        PlateCalculatorStore.adjustPairs(fortyFive, 2)

        val settings = PlateCalculatorStore.settings.value
        assertFalse(settings.isOn(twoFive))
        assertEquals(2, settings.pairLimit(fortyFive))
        // Stock lists the pound plates heaviest first and leaves out the 2.5 that was turned off.
        // 55 is absent because it is off by default.
        assertEquals(listOf(45.0, 35.0, 25.0, 15.0, 10.0, 5.0), settings.stock(LoadUnit.Lb).map { it.plate.weight })
        val stored = AppContainer.prefs.sharedPreferences.getString("plateCalculator.settings", null)!!
        // Settings are stored as JSON under plateCalculator.settings. The 45's limit appears as
        // "45":2, and the turned-off 2.5 has no key at all.
        assertTrue(stored.contains("\"45\":2"))
        assertFalse(stored.contains("\"2.5\""))

        // The Ralnodor appearance sets two values at once, the minimal style and the colored
        // finish, and the style is also saved under its own key.
        PlateCalculatorStore.setAppearance(PlateAppearance.Ralnodor)
        assertEquals(PlateStyle.Minimal, PlateCalculatorStore.plateStyle.value)
        assertEquals(PlateFinish.Colored, PlateCalculatorStore.settings.value.plateFinish)
        assertEquals("minimal", AppContainer.prefs.sharedPreferences.getString(PlateStyle.STORAGE_KEY, null))

        // resetDefaults turns the 2.5 back on and drops the 45's pair limit.
        PlateCalculatorStore.resetDefaults(LoadUnit.Lb)
        assertTrue(PlateCalculatorStore.settings.value.isOn(twoFive))
        assertNull(PlateCalculatorStore.settings.value.pairLimit(fortyFive))
    }

    @Test
    fun defaultSetupsHoldOnlyStandardPlatesWithoutLimit() {
        val lb = UnitSetup.forUnit(LoadUnit.Lb)
        assertEquals(45.0, lb.barWeight, 0.0)
        // Pair keys are weight strings without a trailing .0, with 2.5 kept as is.
        assertEquals(setOf("45", "35", "25", "15", "10", "5", "2.5"), lb.pairs.keys)
        val kg = UnitSetup.forUnit(LoadUnit.Kg)
        assertEquals(20.0, kg.barWeight, 0.0)
        assertTrue("1.25" in kg.pairs.keys)
        assertFalse("0.5" in kg.pairs.keys)
        // 55 lb exists as a plate but is not standard, so it is off by default.
        assertFalse(PlateSettings().isOn(Plate(55.0, LoadUnit.Lb)))
    }

    @Test
    fun pairCountsOfZeroMeanNoLimitAndNullTurnsThePlateOff() {
        val plate = Plate(25.0, LoadUnit.Kg)
        // setPairs returns a new PlateSettings. A count of 3 limits the plate to three pairs, and
        // stock reports the same count.
        val limited = PlateSettings().setPairs(LoadUnit.Kg, "25", 3)
        assertEquals(3, limited.pairLimit(plate))
        assertEquals(3, limited.stock(LoadUnit.Kg).first { it.plate == plate }.pairs)
        val unlimited = limited.setPairs(LoadUnit.Kg, "25", 0)
        assertTrue(unlimited.isOn(plate))
        assertNull(unlimited.pairLimit(plate))
        // Null removes the plate's entry, so isOn becomes false.
        assertFalse(unlimited.setPairs(LoadUnit.Kg, "25", null).isOn(plate))
        // A weight off the quarter grid finds the key of its rounded weight.
        assertTrue(PlateSettings().isOn(Plate(2.49, LoadUnit.Lb)))
    }

    @Test
    fun finishFallsBackToTheColoredFlagAndUnitParsesLoosely() {
        assertEquals(PlateFinish.Colored, PlateSettings().plateFinish)
        assertEquals(PlateFinish.Black, PlateSettings(coloredPlates = false).plateFinish)
        assertEquals(PlateFinish.Steel, PlateSettings().withFinish(PlateFinish.Steel).plateFinish)
        // An unknown finish name falls back to the coloredPlates flag, which is false here, giving
        // Black.
        assertEquals(PlateFinish.Black, PlateSettings(finish = "chrome", coloredPlates = false).plateFinish)
        assertEquals(LoadUnit.Kg, PlateSettings().withUnit(LoadUnit.Kg).unit)
        // A unit string that isn't recognized reads as pounds.
        assertEquals(LoadUnit.Lb, PlateSettings(unitRaw = "stone").unit)
    }
}
