package com.ralnodor.app.feature.gym.schedule

private suspend fun bookClass(api: ScheduleApi, gymId: String, tag: ScheduleTag): String {
    val session = (tag as ClassItem).session
    val result = api.book(gymId, session.id)
    // Only a status of exactly "waitlist" gives the waitlist message; a missing position shows as
    // number 1.
    return if (result.status == "waitlist") {
        "You\u2019re on the waitlist, number ${result.position ?: 1}."
    } else {
        "Booked."
    }
}
