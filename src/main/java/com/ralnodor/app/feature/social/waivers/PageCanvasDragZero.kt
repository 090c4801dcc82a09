package com.ralnodor.app.feature.social.waivers

import androidx.compose.foundation.gestures.w
import androidx.compose.runtime.State
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/** Pointer input for the first page-canvas gesture block; hands variant 0 to the drag handler. */
internal class PageCanvasDragZero(
    private val widthPx: Float,
    private val heightPx: Float,
    private val onChange: (WaiverFormState) -> Unit,
    private val latest: State<Any?>,
) : suspend (PointerInputScope) -> Unit {
    override suspend fun invoke(driver: PointerInputScope) {
        // Variant 0 is the only difference from PageCanvasDragOne. A new handler is built on every
        // invocation, so no handler state carries over between invocations.
        val handler = SignatureDragHandler(widthPx, heightPx, onChange, latest, 0)
        // Shrunk gesture detector call; the trailing 7 is its default-arguments mask.
        suspendCoroutineUninterceptedOrReturn<Unit> { continuation ->
            w.f(driver, null, null, handler, continuation, 7)
        }
    }
}
