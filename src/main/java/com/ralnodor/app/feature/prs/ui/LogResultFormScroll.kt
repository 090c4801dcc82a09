package com.ralnodor.app.feature.prs.ui

import androidx.compose.foundation.ScrollState

/**
 * Scrolls back to the top when the model has errors.
 *
 * - Parameters: `model` errors; `scroll` state.
 * - Returns: None.
 * - Side effects: `animateScrollTo(0)` when errors exist.
 * - Errors: Propagates scroll failure.
 */
internal suspend fun scrollToFirstError(
    model: PrsEntryState,
    scroll: ScrollState,
) {
    // Any error count above zero returns to the top; zero leaves the scroll position unchanged.
    if (model.errorCount > 0) {
        scroll.animateScrollTo(0)
    }
}
