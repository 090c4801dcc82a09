/*
 * Invokes the shared pending handler with 15_000L if one is set, otherwise nothing.
 */
package com.ralnodor.app.ui.components

import com.ralnodor.app.backend.PendingCallbacks

internal suspend fun gymHostingTimeout() {
    @Suppress("UNCHECKED_CAST")
    (PendingCallbacks.pendingHandler as (suspend (Long) -> Unit)?)?.invoke(15_000L)
}
