package com.ralnodor.app.feature.program.plans

import java.time.LocalDate

/** Calendar span of a plan with its done and total counts. */
internal data class OnCalendar(val first: LocalDate, val last: LocalDate, val done: Int, val count: Int) : PlanListenerTag
