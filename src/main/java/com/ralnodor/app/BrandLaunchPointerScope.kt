package com.ralnodor.app

import androidx.compose.ui.input.pointer.PointerInputScope

// Keeps the curtain a pointer target by waiting on its events forever.
private suspend fun PointerInputScope.brandLaunchPointerScope() {
    awaitPointerEventScope {
        while (true) {
            // Never returns normally; only cancellation of the pointer scope ends it.
            awaitPointerEvent()
        }
    }
}
