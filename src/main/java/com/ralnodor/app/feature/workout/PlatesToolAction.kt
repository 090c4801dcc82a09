package com.ralnodor.app.feature.workout

import com.ralnodor.app.backend.Analytics
import com.ralnodor.app.backend.AnalyticsEvent
import com.ralnodor.app.nav.PlatesTool
import com.ralnodor.app.nav.ToolSelection

/**
 * Toolbar callback that logs the open, then selects a new plates tool.
 */
class PlatesToolAction : () -> Unit {
    override fun invoke() {
        Analytics.track(AnalyticsEvent.ToolOpened, mapOf("tool" to "plates", "from" to "toolbar"))
        ToolSelection.setTool(PlatesTool())
    }
}
