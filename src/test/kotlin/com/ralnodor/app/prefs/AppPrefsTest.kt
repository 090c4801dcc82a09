/*
 * Checks AppPrefs against Robolectric's SharedPreferences. Writes show on the matching flows at
 * once and survive into a new AppPrefs on the same context. Unset keys give the default passed in,
 * a null string removes its key, and a stored appearance that matches nothing reads as Dark.
 */
package com.ralnodor.app.prefs

import app.prefs.AppPrefs
import com.ralnodor.app.data.prefs.Appearance
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppPrefsTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun valuesPersistAndReachTheirFlows() {
        val prefs = AppPrefs(context)
        val seen = prefs.booleanFlow("hasSeenTutorial", false)
        prefs.setBoolean("hasSeenTutorial", true)
        assertTrue(seen.value)
        prefs.setLastMax(142.5)
        // setInt takes the value before the key, unlike setBoolean, which takes the key first.
        prefs.setInt(7, "reminders.hour")

        // A fresh instance reads what the first one stored.
        val again = AppPrefs(context)
        assertTrue(again.booleanFlow("hasSeenTutorial", false).value)
        // A delta of 0.0 asks for exactly the stored double back.
        assertEquals(142.5, again.lastMaxFlow(100.0).value, 0.0)
        assertEquals(7, again.sharedPreferences.getInt("reminders.hour", 0))
    }

    @Test
    fun unsetValuesFallBackToTheirDefaults() {
        val prefs = AppPrefs(context)
        assertEquals(Appearance.Dark, prefs.appearance.value)
        assertEquals(100.0, prefs.lastMaxFlow(100.0).value, 0.0)
        assertFalse(prefs.booleanFlow("intro.plateCalculator.seen", false).value)
    }

    @Test
    fun settingAStringToNullRemovesIt() {
        val prefs = AppPrefs(context)
        prefs.setString("onboarding.reason", "strength")
        prefs.setString("onboarding.reason", null)
        assertFalse(prefs.sharedPreferences.contains("onboarding.reason"))
        assertNull(AppPrefs(context).stringFlow("onboarding.reason", null).value)
    }

    @Test
    fun anUnknownStoredAppearanceReadsAsDark() {
        // Writes straight into the private preferences file named ralnodor, which AppPrefs reads,
        // to plant an appearance name that no constant matches.
        context.getSharedPreferences("ralnodor", 0).edit().putString("appearance", "Sepia").commit()
        assertEquals(Appearance.Dark, AppPrefs(context).appearance.value)
    }
}
