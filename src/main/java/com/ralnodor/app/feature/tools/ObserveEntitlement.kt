package com.ralnodor.app.feature.tools

import com.ralnodor.app.feature.tools.access.ToolsAccess

/** Refreshes the tools entitlement, ignoring failures. */
internal suspend fun observeEntitlement() {
    // Any thrown exception is discarded, so callers always return normally.
    runCatching { ToolsAccess.refreshEntitlement() }
}
