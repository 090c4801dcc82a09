package com.ralnodor.app.feature.gym.shifts

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.delay

/**
 * Opens the keyboard once the sheet has settled.
 * @param focus the field to focus.
 */
internal suspend fun focusAfterDelay(focus: FocusRequester) {
    // Waits 300 ms so the sheet can settle before focusing.
    delay(300)
    // A failed focus request is ignored.
    runCatching { focus.requestFocus() }
}
