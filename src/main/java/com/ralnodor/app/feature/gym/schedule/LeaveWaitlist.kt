package com.ralnodor.app.feature.gym.schedule

import kotlin.coroutines.Continuation

private suspend fun leaveWaitlist(api: ScheduleApi, gymId: String, tag: ScheduleTag): String {
    // The cast throws ClassCastException unless the tag is a ClassItem.
    val session = (tag as ClassItem).session
    api.fetchCoachAvailability(gymId, session.id)
    return "You left the waitlist."
}

/** The schedule screen's leaving of [item]'s class waitlist at gym [gymId]: its words. */
class `ScheduleScreensKt$ScheduleScreen$8$1$1`(
    private val backend: ScheduleApi,
    private val gymId: String,
    private val item: ClassItem,
    completion: Continuation<*>?,
) : suspend () -> String {
    override suspend fun invoke(): String = leaveWaitlist(backend, gymId, item)
}
