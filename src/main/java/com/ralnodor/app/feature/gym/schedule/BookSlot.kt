package com.ralnodor.app.feature.gym.schedule

private suspend fun bookSlot(api: ScheduleApi, gymId: String, tag: ScheduleTag): String {
    // Throws ClassCastException unless the tag is a SlotItem.
    val slot = tag as SlotItem
    api.joinWaitlist(gymId, slot.coach.coachId, slot.startsAt)
    return "Booked."
}
