/*
 * Opens a pointer event scope and consumes events there until cancellation.
 */
package com.ralnodor.app.feature.tutorial

import androidx.compose.ui.input.pointer.PointerInputScope

internal suspend fun PointerInputScope.consumeInitialPassEvents() = awaitPointerEventScope {
    consumeInitialPass()
}
