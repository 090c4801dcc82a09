package com.ralnodor.app.feature.gym.schedule

private suspend fun leaveWaitlist(api: ScheduleApi, gymId: String, tag: ScheduleTag): String {
    // The cast throws ClassCastException unless the tag is a ClassItem.
    val session = (tag as ClassItem).session
    api.fetchCoachAvailability(gymId, session.id)
    return "You left the waitlist."
}
