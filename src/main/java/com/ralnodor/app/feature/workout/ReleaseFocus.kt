package com.ralnodor.app.feature.workout

import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.b

/** Calls [FocusRequester.b] on the block score sheet's focus handle, ignoring any failure. */
internal fun FocusRequester.releaseFocus() {
    // runCatching catches every Throwable, so nothing from b reaches the caller.
    runCatching { b() }
}
