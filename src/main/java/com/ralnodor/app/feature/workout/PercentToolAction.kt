package com.ralnodor.app.feature.workout

import com.ralnodor.app.backend.Analytics
import com.ralnodor.app.backend.AnalyticsEvent
import com.ralnodor.app.nav.PercentTool
import com.ralnodor.app.nav.ToolSelection

/** Toolbar callback that opens the percent tool. */
class PercentToolAction : () -> Unit {
    override fun invoke() {
        // Logged before the tool switch; "from" marks the launch as a toolbar open.
        Analytics.track(AnalyticsEvent.ToolOpened, mapOf("tool" to "percent", "from" to "toolbar"))
        ToolSelection.setTool(PercentTool())
    }
}
