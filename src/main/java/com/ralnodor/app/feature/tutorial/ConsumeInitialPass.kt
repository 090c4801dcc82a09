/*
 * Marks every pointer change consumed in the Initial pass, before descendants see it, looping
 * until the coroutine is cancelled.
 */
package com.ralnodor.app.feature.tutorial

import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass

internal suspend fun AwaitPointerEventScope.consumeInitialPass() {
    while (true) {
        val event = awaitPointerEvent(pass = PointerEventPass.Initial)
        event.changes.forEach { it.consume() }
    }
}
