/*
 * Tests ExerciseTimerStore's shared timers state: a rest counts down for one exercise, a work
 * timer counts up and takes the rest's place, and a zero-second rest starts nothing. Time moves
 * forward through ShadowLooper.idleMainLooper, so every tick runs on the main looper inside the
 * test. setUp gives AppContainer a context before any timer starts, and tearDown stops the store
 * so no timer carries over to the next test.
 */
package com.ralnodor.app.feature.workout

import androidx.test.core.app.ApplicationProvider
import com.ralnodor.app.AppContainer
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class ExerciseTimerStoreTest {

    @Before
    fun setUp() {
        AppContainer.context = ApplicationProvider.getApplicationContext()
    }

    @After
    fun tearDown() = ExerciseTimerStore.stop()

    @Test
    fun restCountsDownForItsExerciseAndClearsAtZero() {
        ExerciseTimerStore.startRest("squat", 3)
        assertTrue(ExerciseTimerStore.timers.value.isRunning("squat"))
        assertFalse(ExerciseTimerStore.timers.value.isRunning("bench"))

        // One second into a 3 s rest, 3 has counted down to 2.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertEquals(2, ExerciseTimerStore.timers.value.seconds)

        // Two more seconds reach zero, and the state returns to a default Timers().
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        assertEquals(ExerciseTimerStore.Timers(), ExerciseTimerStore.timers.value)
    }

    @Test
    fun workCountsUpReplacingTheRestTimerAndStopsAtItsTarget() {
        ExerciseTimerStore.startRest("squat", 60)
        // Starting work on plank while squat's 60 s rest runs replaces the rest: after 1 s only
        // work runs, for plank.
        ExerciseTimerStore.startWork("plank", 2)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        val running = ExerciseTimerStore.timers.value
        assertTrue(running.workRunning && !running.restRunning)
        assertEquals("plank", running.activeId)
        assertEquals(1, running.seconds)

        // The second second reaches the target of 2, and the state clears.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertEquals(ExerciseTimerStore.Timers(), ExerciseTimerStore.timers.value)
    }

    @Test
    fun aRestOfZeroSecondsStartsNothing() {
        // A rest of 0 leaves the state equal to a default Timers().
        ExerciseTimerStore.startRest("squat", 0)
        assertEquals(ExerciseTimerStore.Timers(), ExerciseTimerStore.timers.value)
    }
}
