/*
 * Builds a SignatureDragHandler with variant 1 for the canvas size, change callback and latest
 * state, then suspends in w.f with the pointer scope and that handler until it returns.
 */
package com.ralnodor.app.feature.social.waivers

import androidx.compose.foundation.gestures.w
import androidx.compose.runtime.State
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

internal class PageCanvasDragOne(
    private val widthPx: Float,
    private val heightPx: Float,
    private val onChange: (WaiverFormState) -> Unit,
    private val latest: State<Any?>,
) : suspend (PointerInputScope) -> Unit {
    override suspend fun invoke(driver: PointerInputScope) {
        // Each invocation gets a fresh handler instance; only the trailing 1 differs from
        // PageCanvasDragZero.
        val handler = SignatureDragHandler(widthPx, heightPx, onChange, latest, 1)
        // Shrunk gesture detector call; the trailing 7 is its default-arguments mask.
        suspendCoroutineUninterceptedOrReturn<Unit> { continuation ->
            w.f(driver, null, null, handler, continuation, 7)
        }
    }
}
