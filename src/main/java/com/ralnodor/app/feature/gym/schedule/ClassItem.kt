/*
 * Tags a ClassSession as a ScheduleTag entry, printed as Class(...).
 */
package com.ralnodor.app.feature.gym.schedule

data class ClassItem(val session: ClassSession) : ScheduleTag {
    override fun toString(): String = "Class(session=$session)"
}
