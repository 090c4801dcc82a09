/*
 * Runs tap detection with an empty handler, so taps in this area trigger nothing.
 */
package com.ralnodor.app.feature.tools.timer

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

/** Taps are detected and ignored. */
internal suspend fun PointerInputScope.awaitMenuDrag() {
    detectTapGestures(onTap = { })
}
