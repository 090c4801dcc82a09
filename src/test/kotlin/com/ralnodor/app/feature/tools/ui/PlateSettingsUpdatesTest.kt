/*
 * Sends updates straight into PlateCalculatorStore and reads its state flows. Switching the unit
 * to kilograms loads a 20 kg bar, and an EditPlateUpdate for a plate flips whether that plate is
 * on. AppContainer.prefs is set before any store call.
 */
package com.ralnodor.app.feature.tools.ui

import app.lifting.Plate
import app.prefs.AppPrefs
import com.ralnodor.app.AppContainer
import com.ralnodor.app.data.model.LoadUnit
import com.ralnodor.app.feature.tools.lifting.PlateCalculatorStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PlateSettingsUpdatesTest {
    @Test
    fun switchingTheUnitLoadsTheKiloBarAndTrayTapsTogglePlates() {
        AppContainer.prefs = AppPrefs(RuntimeEnvironment.getApplication())

        PlateCalculatorStore.update(UnitSettingsUpdate(LoadUnit.Kg, 0))
        assertEquals(LoadUnit.Kg, PlateCalculatorStore.weightUnit.value)
        assertEquals(20.0, PlateCalculatorStore.barWeight.value, 0.0)

        val fifteen = Plate(15.0, LoadUnit.Kg)
        assertTrue(PlateCalculatorStore.settings.value.isOn(fifteen))
        // Sending the same edit twice turns the 15 kg plate off and back on, so the update toggles
        // rather than sets.
        PlateCalculatorStore.update(EditPlateUpdate(fifteen, "15"))
        assertFalse(PlateCalculatorStore.settings.value.isOn(fifteen))
        PlateCalculatorStore.update(EditPlateUpdate(fifteen, "15"))
        assertTrue(PlateCalculatorStore.settings.value.isOn(fifteen))
    }
}
