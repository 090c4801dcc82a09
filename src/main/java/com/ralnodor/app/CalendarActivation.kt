package com.ralnodor.app

import com.ralnodor.app.feature.prs.PRsCalendar

/** Activates the PR calendar store. */
internal suspend fun activateCalendar() {
    PRsCalendar.activate()
}
