// Stands for androidx.compose.ui.input.pointer.SuspendingPointerInputFilterKt (minified name x):
// b = pointerInput(key, block).
package androidx.compose.ui.input.pointer

import androidx.compose.ui.Modifier

object x {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun b(modifier: Modifier, key: Any?, block: Function2<*, *, *>): Modifier =
        modifier.pointerInput(key, block as suspend PointerInputScope.() -> Unit)
}
