// Stands for androidx.compose.foundation.gestures.DragGestureDetectorKt (minified name w), the detectors
// callers use: e = detectDragGestures(onDragStart, onDragEnd, onDragCancel, onDrag), i =
// detectHorizontalDragGestures(onDragEnd, onDragCancel, onHorizontalDrag), and f = detectDragGestures
// called from plain code with its continuation and defaults mask (onDragStart, onDragEnd, onDrag; a set
// bit or null leaves that callback at its default).
package androidx.compose.foundation.gestures

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

@Suppress("UNCHECKED_CAST")
object w {
    @JvmStatic
    suspend fun e(scope: PointerInputScope, onDragStart: Any?, onDragEnd: Any?, onDragCancel: Any?, onDrag: Any?) {
        scope.detectDragGestures(
            onDragStart = { (onDragStart as? (Offset) -> Any?)?.invoke(it) },
            onDragEnd = { (onDragEnd as? () -> Any?)?.invoke() },
            onDragCancel = { (onDragCancel as? () -> Any?)?.invoke() },
            onDrag = { change, amount -> (onDrag as (PointerInputChange, Offset) -> Any?).invoke(change, amount) },
        )
    }

    @JvmStatic
    suspend fun i(
        scope: PointerInputScope,
        onDragEnd: () -> Unit,
        onDragCancel: () -> Unit,
        onHorizontalDrag: (PointerInputChange, Float) -> Unit,
    ) {
        scope.detectHorizontalDragGestures(
            onDragEnd = onDragEnd,
            onDragCancel = onDragCancel,
            onHorizontalDrag = onHorizontalDrag,
        )
    }

    @JvmStatic
    fun f(scope: PointerInputScope, onDragStart: Any?, onDragEnd: Any?, onDrag: Any?, continuation: Continuation<Unit>, mask: Int): Any? {
        val start = if (mask and 1 != 0) null else onDragStart as? (Offset) -> Any?
        val end = if (mask and 2 != 0) null else onDragEnd as? () -> Any?
        val block: suspend () -> Unit = {
            scope.detectDragGestures(
                onDragStart = { start?.invoke(it) },
                onDragEnd = { end?.invoke() },
                onDrag = { change, amount -> (onDrag as (PointerInputChange, Offset) -> Any?).invoke(change, amount) },
            )
        }
        return block.startCoroutineUninterceptedOrReturn(continuation)
    }
}
