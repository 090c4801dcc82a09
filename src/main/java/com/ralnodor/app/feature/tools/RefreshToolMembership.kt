package com.ralnodor.app.feature.tools

import com.ralnodor.app.feature.tools.access.ToolsAccess

/** Refreshes the tools membership state. */
internal suspend fun refreshToolMembership() {
    // No catch here, so any failure propagates to the caller.
    ToolsAccess.refreshMembership()
}
