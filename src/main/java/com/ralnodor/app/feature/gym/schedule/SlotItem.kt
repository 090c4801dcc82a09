/*
 * Pairs a PtOpenings coach with a start string as a ScheduleTag.
 */
package com.ralnodor.app.feature.gym.schedule

data class SlotItem(val coach: PtOpenings.Coach, val startsAt: String) : ScheduleTag {
    override fun toString(): String = "Slot(coach=$coach, startsAt=$startsAt)"
}
