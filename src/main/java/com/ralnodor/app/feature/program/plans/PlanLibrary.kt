package com.ralnodor.app.feature.program.plans

import com.ralnodor.app.AppContainer
import java.time.LocalDate
import kotlinx.coroutines.launch

/** The plan library as the detail screen uses it: adding a plan's workouts to the calendar. */
object PlanLibrary {
    /** Set the first time the detail screen checks whether a plan can be sent. */
    var initialized: Boolean = false

    /**
     * Schedules [plan] from [start] in the background. Returns the message to show when the plan
     * can't start that day (nothing is scheduled then), else null.
     */
    fun addToCalendar(plan: WorkoutPlan, start: LocalDate): String? {
        if (!plan.canStart(start)) return PlanScheduler.WrongWeekday(plan.startWeekdayName).message
        AppContainer.ioScope.launch { PlanScheduler.schedule(plan, start) }
        return null
    }
}
