/*
 * Runs PlanScheduler on the main scope through onMain with testPlan, whose single week holds one
 * day, then reads back what was stored. The ids that schedule returns are compared with the
 * workouts the scheduler finds for the plan. A refused start is checked to leave the saved
 * workouts empty.
 */
package com.ralnodor.app.feature.program.plans

import com.ralnodor.app.AppContainer
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Starting a plan on a day puts each of its sessions on the Calendar; only its start weekday is accepted. */
@RunWith(RobolectricTestRunner::class)
class PlanSchedulerTest {
    private val monday = LocalDate.of(2026, 12, 14)

    @Test
    fun aPlanStartedOnItsWeekdayPutsItsDaysOnTheCalendar() {
        val ids = onMain { PlanScheduler.schedule(testPlan(), monday) }
        val saved = onMain { PlanScheduler.workouts(testPlan()) }
        // Compared as sets, since only which ids match is checked, not their order.
        assertEquals(ids.toSet(), saved.map { it.workout.id }.toSet())
        // One plan day gives exactly one workout, and single fails on none or more. That day's
        // offset of 0 puts it on the start day itself.
        val day = saved.single()
        assertEquals(monday.toEpochDay(), day.workout.date)
        assertEquals(listOf("Squat"), day.items.map { it.item.exerciseNameSnapshot })
    }

    @Test
    fun anotherWeekdayIsRefusedAndSchedulesNothing() {
        // onMain rethrows the coroutine's failure through getCompleted, so runCatching catches the
        // refusal here.
        val refused = runCatching { onMain { PlanScheduler.schedule(testPlan(), monday.plusDays(1)) } }.exceptionOrNull()
        assertTrue(refused is PlanScheduler.WrongWeekday)
        assertEquals(emptyList<Any>(), onMain { AppContainer.workouts.getSavedWorkouts() })
    }
}
