package com.ralnodor.app.feature.gym.schedule

import kotlin.coroutines.Continuation

private suspend fun bookSlot(api: ScheduleApi, gymId: String, tag: ScheduleTag): String {
    // Throws ClassCastException unless the tag is a SlotItem.
    val slot = tag as SlotItem
    api.joinWaitlist(gymId, slot.coach.coachId, slot.startsAt)
    return "Booked."
}

/** The schedule screen's booking of the coach's opening in [item] at gym [gymId]: its words. */
class `ScheduleScreensKt$ScheduleScreen$16$1$1`(
    private val backend: ScheduleApi,
    private val gymId: String,
    private val item: SlotItem,
    completion: Continuation<*>?,
) : suspend () -> String {
    override suspend fun invoke(): String = bookSlot(backend, gymId, item)
}
