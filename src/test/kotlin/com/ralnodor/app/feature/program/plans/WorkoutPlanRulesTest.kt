/*
 * Checks WorkoutPlan's pure rules on a fixed two-week plan: how days become dated, numbered
 * targets, which weekdays a plan may start on, which maxes it needs, how a line is summarised, and
 * its sale and pass flags. The plan helper lists week one's days out of offset order, so the
 * schedule test also shows that days are ordered by offset. Only the lines given a percent, the
 * squat and the deadlift, count as needing a max.
 */
package com.ralnodor.app.feature.program.plans

import java.time.DayOfWeek
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class WorkoutPlanRulesTest {
    /**
     * Every line has 3 sets of 5; a percent is set only where the line should depend on a max.
     */
    private fun line(exercise: String, percent: Double? = null) = WorkoutPlan.Line(exercise = exercise, sets = 3, reps = 5, percent = percent)

    /**
     * startWeekday defaults to 2, which the start test treats as Monday.
     */
    private fun plan(startWeekday: Int = 2, findsMaxes: List<String> = emptyList()) = WorkoutPlan(
        slug = "full-body",
        name = "Full Body",
        tagline = "",
        about = "",
        focus = WorkoutPlan.Focus.Strength,
        level = "beginner",
        startWeekday = startWeekday,
        coach = WorkoutPlan.Coach("Ana Maria Lopez"),
        cover = WorkoutPlan.Cover(0, 0, 0, ""),
        weeks = listOf(
            WorkoutPlan.Week(days = listOf(
                WorkoutPlan.Day(offset = 3, title = "B", blocks = listOf(WorkoutPlan.Block(lines = listOf(line("Squat", 70.0))))),
                WorkoutPlan.Day(offset = 0, title = "A", blocks = listOf(WorkoutPlan.Block(lines = listOf(line("Row"))))),
            )),
            WorkoutPlan.Week(days = listOf(
                WorkoutPlan.Day(offset = 2, title = "C", blocks = listOf(WorkoutPlan.Block(lines = listOf(line("Deadlift", 80.0))))),
            )),
        ),
        findsMaxes = findsMaxes,
    )

    @Test
    fun scheduleNumbersDaysByOffsetAndAddsAWeekPerWeek() {
        val monday = LocalDate.of(2026, 12, 14)
        // Trace: week 1 is ordered by offset, so A (offset 0) is day 1 on the start date and B
        // (offset 3) is day 2 three days later; week 2 adds 7 days, so C (offset 2) lands 7 + 2 =
        // 9 days after the start.
        val targets = plan().schedule(monday)
        assertEquals(listOf("A", "B", "C"), targets.map { it.day.title })
        assertEquals(listOf(1 to 1, 1 to 2, 2 to 1), targets.map { it.week to it.number })
        assertEquals(listOf(monday, monday.plusDays(3), monday.plusDays(9)), targets.map { it.date })
        // The end date is the date of the last scheduled day, nine days after the start.
        assertEquals(monday.plusDays(9), plan().endDate(monday))
    }

    @Test
    fun startsOnlyOnTheStartWeekday() {
        val p = plan(startWeekday = 2) // Monday
        assertTrue(p.canStart(LocalDate.of(2026, 12, 14)))
        // Two days after a Monday is a Wednesday, so the plan cannot start then.
        assertFalse(p.canStart(LocalDate.of(2026, 12, 16)))
        // The from date is a Wednesday, so the two dates are the next two Mondays, five and twelve
        // days later; the from date itself is not included.
        val dates = p.startDates(from = LocalDate.of(2026, 12, 16), count = 2)
        assertEquals(listOf(LocalDate.of(2026, 12, 21), LocalDate.of(2026, 12, 28)), dates)
        assertTrue(dates.all { it.dayOfWeek == DayOfWeek.MONDAY })
    }

    @Test
    fun neededMaxesSkipsTheOnesThePlanFinds() {
        // Order follows the plan's weeks (squat in week 1, deadlift in week 2); the row line has
        // no percent, so it needs no max.
        assertEquals(listOf("Squat", "Deadlift"), plan().neededMaxes)
        assertEquals(listOf("Deadlift"), plan(findsMaxes = listOf("Squat")).neededMaxes)
    }

    @Test
    fun lineSummaryPicksTheFirstMatchingForm() {
        // With seconds set and zero reps, the summary shows a timed set count, "3 × 30s".
        assertEquals("3 × 30s", WorkoutPlan.Line("Plank", sets = 3, reps = 0, seconds = 30).summary)
        assertEquals("3 × 8–12 @ 60%", WorkoutPlan.Line("Row", sets = 3, reps = 8, repsTop = 12, percent = 60.0).summary)
        // Per-set percents of 70, 75 and 80 are shown as the 70–80% span, after the set count and
        // the reps.
        assertEquals("3 × 5 @ 70–80%", WorkoutPlan.Line("Squat", sets = 3, reps = 5, setReps = listOf(5, 5, 5), setPercents = listOf(70.0, 75.0, 80.0)).summary)
        // A per-set rep list replaces the whole summary, joined by hyphens, with -1 shown as
        // "max".
        assertEquals("5-3-max", WorkoutPlan.Line("Pull-up", sets = 3, reps = 5, setReps = listOf(5, 3, -1)).summary)
    }

    @Test
    fun saleAndPassRules() {
        // The slug's hyphen becomes an underscore in the store product id.
        assertEquals("com.example.ralnodor.plan.full_body", plan().productId)
        // A free plan is not pass-eligible even with passEligible set.
        assertFalse(plan().copy(free = true, passEligible = true).isPassEligible)
        // A coming-soon price takes the plan off sale.
        assertFalse(plan().copy(comingSoonPrice = "$9").isForSale)
        // With a three-word coach name, the initials come from the first two words only.
        assertEquals("AM", plan().coach.initials)
    }
}
