/*
 * Checks the vibrations the rest timer gives. A rest started from RestTimerEntry's chip clicks,
 * and its end double-clicks. When RestTimerManager's rest ends, it rings with heavy clicks until
 * its pulses run out. Time moves forward through ShadowLooper, and the last vibration's effect is
 * read from ShadowVibrator by reflection. After each test, stop() resets ExerciseTimerStore,
 * RestTimerManager and the exact-alarm prompt, which all outlive a test.
 */
package com.ralnodor.app.feature.workout

import androidx.compose.ui.test.junit4.v2.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.ralnodor.app.withHostActivity
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowVibrator

@RunWith(RobolectricTestRunner::class)
class RestTimerHapticsTest {
    private val compose = createComposeRule()

    @get:Rule
    val rules: RuleChain = withHostActivity(compose)

    @After
    fun stop() {
        ExerciseTimerStore.stop()
        RestTimerManager.reset()
        // A rest started without exact-alarm access asks for it once; the dialog would take a later test's taps.
        ExactAlarmPrompt.isPresented.value = false
    }

    // The shadow keeps the last vibration's segments (a predefined effect from Android Q on);
    // it names no getter for them.
    private fun lastEffect(): String {
        // field.get(null) reads a static field, and joinToString makes the segment list into one
        // string for the regex below.
        val field = ShadowVibrator::class.java.getDeclaredField("vibrationEffectSegments").apply { isAccessible = true }
        return (field.get(null) as List<*>).joinToString()
    }

    @Test
    fun startingARestClicksAndItsEndDoubleClicks() {
        compose.setContent { RestTimerEntry(restSeconds = 3, id = "squat") }
        compose.onNodeWithText("Rest Timer (3s)").performClick()
        compose.onNodeWithText("3s · tap to skip").assertExists()
        // find returns the first "effect=NAME" match in the last vibration's segments.
        assertEquals("effect=CLICK", Regex("effect=\\w+").find(lastEffect())?.value)

        // After the 3 s rest the chip shows its start label again, and the end's vibration is a
        // double click.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        compose.onNodeWithText("Rest Timer (3s)").assertExists()
        assertEquals("effect=DOUBLE_CLICK", Regex("effect=\\w+").find(lastEffect())?.value)
    }

    @Test
    fun aRestsEndKeepsRingingWithHeavyAlarmPulsesUntilTheLast() {
        // Nothing is drawn; this rest is started straight through RestTimerManager, not a chip.
        compose.setContent { }
        RestTimerManager.start(3, "squat")
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        assertTrue(RestTimerManager.state.value.isRinging)
        // 1.1 s into the ringing a pulse has fired, and its effect is a heavy click.
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS)
        assertEquals("effect=HEAVY_CLICK", Regex("effect=\\w+").find(lastEffect())?.value)
        // 109 pulses: still ringing a minute on, over after the last.
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS)
        // 61.1 s after the rest ended it still rings.
        assertTrue(RestTimerManager.state.value.isRinging)
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS)
        // After another 60 s, 121.1 s in, the ringing has stopped.
        assertFalse(RestTimerManager.state.value.isRinging)
    }
}
