/*
 * Drives GymTimerEngine on Robolectric's main looper. advance idles the looper for a span of
 * virtual seconds so the engine's scheduled ticks fire, and after each step the tests check the
 * reading, elapsed seconds, round marks and the RunningTimers entry. TimerAction(engine,
 * n).invoke() takes numeric codes: 0 starts, 2 restarts, 3 drops the last round mark, 5 marks a
 * round, 6 finishes a for-time run and 7 returns a status string. The @Before hook turns the
 * service flag off before each test.
 */
package com.ralnodor.app.feature.tools.timer

import android.os.Looper
import com.ralnodor.app.backend.RunningTimers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class GymTimerEngineTest {
    /**
     * idleFor runs every task due within the span, so the engine's repeated ticks fire as virtual
     * time moves.
     */
    private fun advance(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    @Before
    fun noService() {
        RunningTimers.serviceEnabled = false
    }

    @Test
    fun amrapRunCountsDownMarksRoundsAndStopsAtTheEnd() {
        val engine = GymTimerEngine(GymTimerConfig(mode = TimerMode.Amrap, amrapMinutes = 1, prepSeconds = 10))
        TimerAction(engine, 0).invoke()
        assertTrue(engine.isRunning)
        // While running, the gymClock entry in RunningTimers shows the prep countdown text.
        assertEquals("Get ready: 0:10", RunningTimers.entriesState.value.getValue("gymClock").text())
        // A round marked during prep does not count.
        TimerAction(engine, 5).invoke()
        assertNull(engine.roundCount)

        advance(20)
        // Twenty seconds in are 10 s of prep and 10 s of the 60-second AMRAP, so 50 s are left.
        assertEquals(50, engine.reading.displaySeconds)
        TimerAction(engine, 5).invoke()
        advance(15)
        TimerAction(engine, 5).invoke()
        // The marks fall 10 s and 25 s into the work, giving splits of 10 and 15. Status code 7
        // then reads 60 − 25 = 35 s left, in round 2.
        assertEquals(2, engine.roundCount)
        assertEquals(10.0, engine.roundSplits[0], 0.1)
        assertEquals(15.0, engine.roundSplits[1], 0.1)
        assertEquals("0:35, round 2", TimerAction(engine, 7).invoke())
        // Undo drops the last mark.
        TimerAction(engine, 3).invoke()
        assertEquals(1, engine.roundCount)

        // Forty more seconds take the run past its end (25 + 40 > 60), so it completes, stops and
        // removes its RunningTimers entry.
        advance(40)
        assertTrue(engine.isComplete)
        assertFalse(engine.isRunning)
        assertEquals(0, engine.reading.displaySeconds)
        assertFalse("gymClock" in RunningTimers.entriesState.value)
        // The play button does nothing once the run is over; restart begins a new run.
        TimerAction(engine, 0).invoke()
        assertFalse(engine.isRunning)
        TimerAction(engine, 2).invoke()
        assertTrue(engine.isRunning)
        assertEquals(10, engine.reading.displaySeconds)
        assertTrue(engine.roundMarks.value.isEmpty())
    }

    @Test
    fun forTimeKeepsTimeAcrossPauseAndFinishesByHand() {
        val engine = GymTimerEngine(GymTimerConfig(mode = TimerMode.ForTime, prepSeconds = 0))
        engine.start()
        advance(10)
        engine.pause()
        advance(30)
        // The 30 s spent paused are not counted.
        assertEquals(10.0, engine.elapsedSeconds, 0.1)
        engine.start()
        advance(32)
        // The reading is the one the last 50 ms tick published; tick() publishes it at the
        // engine's clock now, so the check does not hang on where the last tick fell.
        engine.tick()
        // 10 s + 32 s gives 42, and there is no final time until the run is finished by hand.
        assertEquals(42, engine.reading.displaySeconds)
        assertNull(engine.forTimeSeconds)

        TimerAction(engine, 6).invoke()
        assertTrue(engine.isComplete)
        assertFalse(engine.isRunning)
        assertEquals(42.0, engine.forTimeSeconds!!, 0.1)
        advance(10)
        // After the manual finish, the display stays at 42 while the looper runs on.
        assertEquals(42, engine.reading.displaySeconds)
    }

    @Test
    fun intervalsMoveFromWorkToRestAndResetStartsOver() {
        val engine = GymTimerEngine(GymTimerConfig(mode = TimerMode.Intervals, workSeconds = 20, restSeconds = 10, intervalRounds = 2, prepSeconds = 0))
        engine.start()
        advance(21)
        // At 21 s the 20 s work is over, so rest has begun, and status code 7 reports 9 s of it
        // left.
        assertEquals(SegmentKind.Rest, engine.reading.segment.kind)
        assertEquals("Rest: 0:09", TimerAction(engine, 7).invoke())
        advance(10)
        assertEquals(SegmentKind.Work, engine.reading.segment.kind)
        // At 31 s the 10 s rest is over and round 2's work has begun.
        assertEquals(2, engine.roundCount)

        engine.reset()
        assertFalse(engine.isRunning)
        assertEquals(0.0, engine.elapsedSeconds, 0.0)
        // Reset stops the run, zeroes elapsed time and returns the reading to round 1's full 20 s
        // of work, as prep is 0.
        assertEquals(1, engine.roundCount)
        assertEquals(20, engine.reading.displaySeconds)
    }
}
