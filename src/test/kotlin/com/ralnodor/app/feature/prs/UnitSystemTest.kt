/*
 * Checks how the chosen unit system shapes the entry, storage and display of performance values.
 * Each test rebuilds AppContainer.prefs, and PerformancePrefs.getUnitSystem reads the preference
 * from it on every call. Typed fields are converted to a base value with
 * PerformanceValueFields.toBaseValue, saved through PerformanceStore and turned back into text
 * with PerformanceFormatter. The tests cover a pound-to-kilogram round trip, the fallback for
 * unset or unknown preferences, feet-and-inches input, and carrying into the next foot or minute.
 */
package com.ralnodor.app.feature.prs

import app.prefs.AppPrefs
import com.ralnodor.app.AppContainer
import com.ralnodor.app.feature.prs.data.PerformancePrefs
import com.ralnodor.app.feature.prs.data.PerformanceStore
import com.ralnodor.app.feature.prs.model.PerformanceBetter
import com.ralnodor.app.feature.prs.model.PerformanceCategory
import com.ralnodor.app.feature.prs.model.PerformanceFormatter
import com.ralnodor.app.feature.prs.model.PerformanceInputStyle
import com.ralnodor.app.feature.prs.model.PerformanceMetric
import com.ralnodor.app.feature.prs.model.PerformanceUnitSystem
import com.ralnodor.app.feature.prs.model.PerformanceValueFields
import java.time.LocalDate
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class UnitSystemTest {
    private val squat = PerformanceMetric("lift.back_squat.1rm", "Back Squat 1RM", PerformanceCategory.Strength, PerformanceInputStyle.Mass, PerformanceBetter.Higher)
    private val broad = PerformanceMetric("jump.broad", "Broad Jump", PerformanceCategory.Jumps, PerformanceInputStyle.JumpDistance, PerformanceBetter.Higher)
    private val mile = PerformanceMetric("run.mile", "Mile Run", PerformanceCategory.Conditioning, PerformanceInputStyle.Clock, PerformanceBetter.Lower)

    @Before
    fun prefs() {
        // A US default locale keeps the expected strings such as "102.1 kg" independent of the
        // machine's decimal separator.
        Locale.setDefault(Locale.US)
        AppContainer.prefs = AppPrefs(RuntimeEnvironment.getApplication())
    }

    @Test
    fun resultLoggedInPoundsIsStoredInKilogramsAndShownInTheChosenSystem() {
        // The returned id is the key entriesForMetric reads back by.
        val me = signInFreshUser()
        AppContainer.prefs.setString(PerformanceUnitSystem.STORAGE_KEY, "imperial")
        val system = PerformancePrefs.getUnitSystem()
        assertEquals(PerformanceUnitSystem.Imperial, system)

        // 225 lb times 0.45359237 kg per lb gives about 102.058 kg, the value asserted below.
        val kg = PerformanceValueFields(primary = "225").toBaseValue(squat, system)!!
        PerformanceStore.addResult(squat, kg, LocalDate.now(), null)!!
        // single() fails unless this fresh account holds exactly one squat result.
        val stored = PerformanceStore.entriesForMetric(me, squat.key).single()
        assertEquals(102.058, stored.value, 0.001)
        assertEquals("225 lb", PerformanceFormatter.formatMetric(stored.value, stored.metric, system))

        // Only the display changes here: the stored 102.058 kg is shown to one decimal as "102.1
        // kg".
        AppContainer.prefs.setString(PerformanceUnitSystem.STORAGE_KEY, "metric")
        assertEquals("102.1 kg", PerformanceFormatter.formatMetric(stored.value, stored.metric, PerformancePrefs.getUnitSystem()))
    }

    @Test
    fun unsetOrUnknownSystemFallsBackToImperial() {
        // Both a cleared preference and an unrecognised string resolve to Imperial.
        AppContainer.prefs.setString(PerformanceUnitSystem.STORAGE_KEY, null)
        assertEquals(PerformanceUnitSystem.Imperial, PerformancePrefs.getUnitSystem())
        AppContainer.prefs.setString(PerformanceUnitSystem.STORAGE_KEY, "furlongs")
        assertEquals(PerformanceUnitSystem.Imperial, PerformancePrefs.getUnitSystem())
    }

    @Test
    fun imperialJumpDistanceIsEnteredInFeetAndInches() {
        // 6 ft 3 in is 75 in, and 75 times 2.54 gives 190.5 cm; the metric line enters 1.905 m for
        // the same base value.
        val cm = PerformanceValueFields(primary = "6", secondary = "3").toBaseValue(broad, PerformanceUnitSystem.Imperial)!!
        assertEquals(190.5, cm, 1e-9)
        assertEquals(190.5, PerformanceValueFields(primary = "1.905").toBaseValue(broad, PerformanceUnitSystem.Metric)!!, 1e-9)
    }

    @Test
    fun aResultJustShortOfAWholeFootOrMinuteOpensForEditingWithTheCarry() {
        // 182.87 cm is 71.996 in: 6 ft 0 in, not 5 ft 12 in.
        assertEquals(PerformanceValueFields("6", "0"), PerformanceFormatter.fromValue(182.87, broad, PerformanceUnitSystem.Imperial))
        // 119.96 s to the tenth is 2 min 0 s, not 1 min 60 s.
        assertEquals(PerformanceValueFields("2", "0"), PerformanceFormatter.fromValue(119.96, mile, PerformanceUnitSystem.Imperial))
    }
}
