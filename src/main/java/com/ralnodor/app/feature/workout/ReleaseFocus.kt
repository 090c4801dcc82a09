package com.ralnodor.app.feature.workout

import androidx.compose.ui.focus.p_2
import androidx.compose.ui.focus.b

/** Calls [p_2.b] on the block score sheet's focus handle, ignoring any failure. */
internal fun p_2.releaseFocus() {
    // runCatching catches every Throwable, so nothing from b reaches the caller.
    runCatching { b() }
}
