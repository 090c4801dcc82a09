/*
 * Tags a ClassSession as a ScheduleTag entry, printed as GiveUp(...).
 */
package com.ralnodor.app.feature.gym.schedule

data class GiveUpItem(val session: ClassSession) : ScheduleTag {
    override fun toString(): String = "GiveUp(session=$session)"
}
