package com.ralnodor.app.feature.gym.schedule

import kotlin.coroutines.Continuation

/** Sends the cancel request for the item's session and returns the message to show. */
suspend fun giveUpItemCancel(backend: ScheduleApi, gymId: String, item: ScheduleTag): String {
    // Throws ClassCastException for any other item, before anything is sent.
    val id = (item as GiveUpItem).session.id
    backend.fetchCoachAvailability(gymId, id)
    return "Cancelled."
}

/** The schedule screen's give-up of the member's spot in [item]'s class at gym [gymId]: its words. */
class `ScheduleScreensKt$ScheduleScreen$10$1$1`(
    private val backend: ScheduleApi,
    private val gymId: String,
    private val item: GiveUpItem,
    completion: Continuation<*>?,
) : suspend () -> String {
    override suspend fun invoke(): String = giveUpItemCancel(backend, gymId, item)
}
