/*
 * Keeps a pointer input handler awaiting events, ignoring each, until cancelled.
 */
package com.ralnodor.app.feature.tools.timer

import androidx.compose.ui.input.pointer.PointerInputScope

private suspend fun PointerInputScope.runPointerLoop() {
    awaitPointerEventScope { pollPointerEvents() }
}
