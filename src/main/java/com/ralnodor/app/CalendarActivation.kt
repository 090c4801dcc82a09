package com.ralnodor.app

import com.ralnodor.app.feature.prs.PRsCalendar

/** Activates the PR calendar store. */
private suspend fun activateCalendar() {
    PRsCalendar.activate()
}
