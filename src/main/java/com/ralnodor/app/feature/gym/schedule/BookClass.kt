/*
 * Books a class via the schedule API and words the result; invoking the class runs bookClass.
 */
package com.ralnodor.app.feature.gym.schedule

import kotlin.coroutines.Continuation

private suspend fun bookClass(api: ScheduleApi, gymId: String, tag: ScheduleTag): String {
    // Throws ClassCastException unless tag is a ClassItem.
    val session = (tag as ClassItem).session
    val result = api.book(gymId, session.id)
    // Only status "waitlist" gives the waitlist text; a null position shows as 1.
    return if (result.status == "waitlist") {
        "You\u2019re on the waitlist, number ${result.position ?: 1}."
    } else {
        "Booked."
    }
}

/** The schedule screen's booking of [item]'s class at gym [gymId]: its words. */
class `ScheduleScreensKt$ScheduleScreen$6$1$1`(
    private val backend: ScheduleApi,
    private val gymId: String,
    private val item: ClassItem,
    completion: Continuation<*>?,
) : suspend () -> String {
    override suspend fun invoke(): String = bookClass(backend, gymId, item)
}
