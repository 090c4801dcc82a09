/*
 * Checks the process-wide RunningTimers registry. put adds or replaces a timer under its key and,
 * while serviceEnabled is true, starts RunningTimerService, which Robolectric records as the next
 * started service; remove drops a key. setUp hands the test application to AppContainer. tearDown
 * turns the service back on and removes both keys, so no timer or switch state carries into the
 * next test.
 */
package com.ralnodor.app.backend

import com.ralnodor.app.AppContainer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RunningTimersTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AppContainer.context = app
    }

    @After
    fun tearDown() {
        RunningTimers.serviceEnabled = true
        RunningTimers.remove("rest")
        RunningTimers.remove("gymClock")
    }

    @Test
    fun registeringATimerStartsTheTimerService() {
        RunningTimers.put("rest", RunningTimer(RunningTimers.Kind.Rest, "Rest") { "0:45" })

        assertEquals(setOf("rest"), RunningTimers.entriesState.value.keys)
        // nextStartedService takes the intent Robolectric recorded, so the class name of its
        // component shows which service was started.
        assertEquals(RunningTimerService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
    }

    @Test
    fun withTheServiceOffTheTimerIsOnlyRegistered() {
        RunningTimers.serviceEnabled = false
        RunningTimers.put("gymClock", RunningTimer(RunningTimers.Kind.Clock, "Clock") { null })
        assertTrue("gymClock" in RunningTimers.entriesState.value)
        // Null means no service start was recorded for this put.
        assertNull(shadowOf(app).nextStartedService)
    }

    @Test
    fun puttingAKeyAgainReplacesItsTimerAndRemoveDropsIt() {
        RunningTimers.serviceEnabled = false
        RunningTimers.put("rest", RunningTimer(RunningTimers.Kind.Rest, "Rest") { "1" })
        RunningTimers.put("rest", RunningTimer(RunningTimers.Kind.Rest, "Rest 2") { "2" })
        // The second put under the same key replaced the first timer rather than adding another.
        assertEquals("Rest 2", RunningTimers.entriesState.value.getValue("rest").title)
        RunningTimers.remove("rest")
        // Removing a key that is already gone does nothing and does not throw.
        RunningTimers.remove("rest")
        assertTrue(RunningTimers.entriesState.value.isEmpty())
    }
}
