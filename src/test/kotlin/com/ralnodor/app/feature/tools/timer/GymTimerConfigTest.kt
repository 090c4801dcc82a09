/*
 * Checks GymTimerConfig as plain data. It covers the segment lists each mode builds and
 * reading(elapsed, segments), which maps elapsed seconds to the current segment, the shown seconds
 * and the finish state. It also covers summary and totalSeconds, snapping stored values onto wheel
 * steps, JSON decoding, and fromWod seeding a config from a saved WOD. Every call works on values
 * built in the test, so no Android runtime is needed.
 */
package com.ralnodor.app.feature.tools.timer

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class GymTimerConfigTest {
    @Test
    fun intervalsRunPrepThenWorkAndRestWithoutATrailingRest() {
        val config = GymTimerConfig.tabata
        val kinds = config.segments.map { it.kind }
        assertEquals(SegmentKind.Prep, kinds.first())
        // The 16 kinds are one prep, eight work and seven rest, because no rest follows the last
        // work: 10 + 8 × 20 + 7 × 10 gives the 240 total.
        assertEquals(16, kinds.size)
        assertEquals(SegmentKind.Work, kinds.last())
        assertEquals(240, config.totalSeconds)
        // 10 s prep, then round 1 work: 0.3 s into it the display still shows the full 20.
        val reading = config.reading(10.3, config.segments)
        assertEquals(SegmentKind.Work, reading.segment.kind)
        assertEquals(1, reading.segment.round)
        assertEquals(20, reading.displaySeconds)
        // Exactly at the end of the first work segment the rest of round 1 begins.
        assertEquals(SegmentKind.Rest, config.reading(30.0, config.segments).segment.kind)
        // At 240 s, the end of the whole run, the reading reports finished and shows 0.
        val done = config.reading(240.0, config.segments)
        assertTrue(done.isFinished)
        assertEquals(0, done.displaySeconds)
    }

    @Test
    fun forTimeCountsUpAndStopsOnlyAtItsCap() {
        val open = GymTimerConfig(mode = TimerMode.ForTime, prepSeconds = 0)
        // With no cap the clock counts up without end: 5000.7 s floors to 5000, there is no
        // seconds-left value, it never finishes, and the total is null.
        val late = open.reading(5000.7, open.segments)
        assertEquals(5000, late.displaySeconds)
        assertNull(late.secondsLeft)
        assertFalse(late.isFinished)
        assertNull(open.totalSeconds)

        val capped = GymTimerConfig(mode = TimerMode.ForTime, capMinutes = 1, prepSeconds = 0)
        // Under a 1-minute cap, 42.9 floors to 42. Past 60 s the reading is finished and holds at
        // the cap's 60.
        assertEquals(42, capped.reading(42.9, capped.segments).displaySeconds)
        val end = capped.reading(61.0, capped.segments)
        assertTrue(end.isFinished)
        assertEquals(60, end.displaySeconds)
    }

    @Test
    fun countdownEmomAndAmrapCountDown() {
        val countdown = GymTimerConfig(mode = TimerMode.Countdown, countdownSeconds = 90, prepSeconds = 3)
        // Prep shows first: at 0 the 3 s prep shows 3, and at 3.0 the countdown shows its full 90.
        // At 92.5 only 0.5 s is left but it still shows 1, so the seconds left round upward.
        assertEquals(3, countdown.reading(0.0, countdown.segments).displaySeconds)
        assertEquals(90, countdown.reading(3.0, countdown.segments).displaySeconds)
        assertEquals(1, countdown.reading(92.5, countdown.segments).displaySeconds)

        val emom = GymTimerConfig(mode = TimerMode.Emom, emomIntervalSeconds = 60, emomRounds = 3, prepSeconds = 0)
        assertEquals(listOf(1, 2, 3), emom.segments.map { it.round })
        // At 61 s into 60-second intervals, the second round is on.
        assertEquals(2, emom.reading(61.0, emom.segments).segment.round)
        assertEquals("Every 1:00 × 3", emom.summary)

        val amrap = GymTimerConfig(mode = TimerMode.Amrap, amrapMinutes = 0, prepSeconds = 0)
        // An AMRAP of 0 minutes still yields one 60-second segment.
        assertEquals(listOf(60), amrap.segments.map { it.duration })
        assertTrue(TimerMode.Amrap.countsRoundsByHand)
        assertFalse(TimerMode.Emom.countsRoundsByHand)
    }

    @Test
    fun wheelsSnapStoredValuesAndBadInputDecodesToNull() {
        // Each value moves to a wheel step: interval 7 becomes 15, work 645 becomes 600, rest 0
        // stays, prep 4 becomes 10 and cap 150 becomes 99.
        val snapped = GymTimerConfig(emomIntervalSeconds = 7, workSeconds = 645, restSeconds = 0, prepSeconds = 4, capMinutes = 150)
            .snappedToWheels
        assertEquals(15, snapped.emomIntervalSeconds)
        assertEquals(600, snapped.workSeconds)
        assertEquals(0, snapped.restSeconds)
        assertEquals(10, snapped.prepSeconds)
        assertEquals(99, snapped.capMinutes)
        // Empty or malformed text gives null, while a JSON object holding only a mode decodes with
        // that mode.
        assertNull(GymTimerConfig.decode(""))
        assertNull(GymTimerConfig.decode("{not json"))
        assertEquals(TimerMode.Emom, GymTimerConfig.decode("{\"mode\":\"emom\"}")!!.mode)
    }

    @Test
    fun savedWodsSeedTheirFormat() {
        // Builds a WOD whose fourth argument is 12; the checks below read that 12 back as AMRAP
        // minutes or EMOM rounds.
        fun wod(slug: String, name: String, format: String) = TimerWod(slug, name, format, 12, 3, "", "", 0)
        assertEquals(TimerMode.Amrap, GymTimerConfig.fromWod(wod("a", "cindy", "amrap")).mode)
        assertEquals(12, GymTimerConfig.fromWod(wod("a", "cindy", "amrap")).amrapMinutes)
        assertEquals(12, GymTimerConfig.fromWod(wod("e", "x", "emom")).emomRounds)
        // A name starting with "tabata" yields the tabata preset even with a forTime format. The
        // slug tabata_something_else, named tabata with no format, gives 24 interval rounds.
        assertEquals(GymTimerConfig.tabata, GymTimerConfig.fromWod(wod("t", "tabata this", "forTime")))
        assertEquals(24, GymTimerConfig.fromWod(wod("tabata_something_else", "tabata", "")).intervalRounds)
        // The lower-case format "fortime" still yields ForTime.
        assertEquals(TimerMode.ForTime, GymTimerConfig.fromWod(wod("f", "fran", "fortime")).mode)
    }
}
