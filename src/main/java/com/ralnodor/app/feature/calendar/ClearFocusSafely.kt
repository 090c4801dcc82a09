/*
 * Calls b on a FocusRequester and discards any exception it throws.
 */
package com.ralnodor.app.feature.calendar

import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.b

suspend fun focusSafely(focus: FocusRequester) {
    runCatching { focus.b() }
}
