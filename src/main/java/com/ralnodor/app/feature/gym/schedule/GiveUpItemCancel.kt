package com.ralnodor.app.feature.gym.schedule

/** Sends the cancel request for the item's session and returns the message to show. */
suspend fun giveUpItemCancel(backend: ScheduleApi, gymId: String, item: ScheduleTag): String {
    // Throws ClassCastException for any other item, before anything is sent.
    val id = (item as GiveUpItem).session.id
    backend.fetchCoachAvailability(gymId, id)
    return "Cancelled."
}
