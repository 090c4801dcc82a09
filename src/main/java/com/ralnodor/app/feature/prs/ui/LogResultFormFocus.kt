package com.ralnodor.app.feature.prs.ui

import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.b
import kotlinx.coroutines.delay

/**
 * Focus the first metric field after a short delay (when allowed by pending/error state).
 *
 * - Parameters: `model` form state; `leftFocus`/`primaryFocus` — focusers for left/primary fields.
 * - Returns: None.
 * - Side effects: `delay` then `FocusRequester` request.
 * - Errors: Failures from the focus request are caught.
 */
internal suspend fun focusAfterDelay(
    model: PrsEntryState,
    leftFocus: FocusRequester,
    primaryFocus: FocusRequester,
) {
    // Skips focusing while an error is pending or no metric is selected.
    if (model.errorMessage == null && model.metric != null && model.primaryBox.isBlank) {
        delay(500L)
        runCatching {
            // Sided metrics start on the left field; all other metrics start on the primary field.
            val target = if (model.isSided) leftFocus else primaryFocus
            target.b()
        }
    }
}
