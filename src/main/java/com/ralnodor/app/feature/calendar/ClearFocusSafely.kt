package com.ralnodor.app.feature.calendar

import androidx.compose.ui.focus.p_2
import androidx.compose.ui.focus.b

suspend fun focusSafely(focus: p_2) {
    // Any exception from this call is dropped, so callers never see it fail.
    runCatching { focus.b() }
}
