// Stands for androidx.compose.foundation.gestures.TransformGestureDetectorKt (minified name c0_2): e =
// detectTransformGestures(onGesture) with panZoomLock left at false; onGesture gets (centroid, pan, zoom,
// rotation).
package androidx.compose.foundation.gestures

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope

object c0_2 {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    suspend fun e(scope: PointerInputScope, onGesture: Function4<*, *, *, *, *>) {
        val handler = onGesture as (Offset, Offset, Float, Float) -> Any?
        scope.detectTransformGestures { centroid, pan, zoom, rotation -> handler(centroid, pan, zoom, rotation) }
    }
}
