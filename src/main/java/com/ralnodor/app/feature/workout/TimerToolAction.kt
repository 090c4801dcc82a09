package com.ralnodor.app.feature.workout

import com.ralnodor.app.backend.Analytics
import com.ralnodor.app.backend.AnalyticsEvent
import com.ralnodor.app.nav.TimerTool
import com.ralnodor.app.nav.ToolSelection

/**
 * Toolbar callback that logs the open, then selects a timer tool built with null.
 */
class TimerToolAction : () -> Unit {
    override fun invoke() {
        Analytics.track(AnalyticsEvent.ToolOpened, mapOf("tool" to "timer", "from" to "toolbar"))
        ToolSelection.setTool(TimerTool(null))
    }
}
