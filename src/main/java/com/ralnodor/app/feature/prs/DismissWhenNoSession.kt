/*
 * Calls onDismiss when PrsSessionStore has no active session or when the given metric is null.
 */
package com.ralnodor.app.feature.prs

import com.ralnodor.app.feature.prs.data.PrsSessionStore
import com.ralnodor.app.feature.prs.model.PerformanceMetric

internal fun dismissWhenNoSession(metric: PerformanceMetric?, onDismiss: () -> Unit) {
    if (PrsSessionStore.activeSession() == null || metric == null) {
        onDismiss()
    }
}
