// Stands for an R8-merged class of DisposableEffect results (minified name E_2, one case per effect):
// dispose undoes what the effect set up, from the two values it holds: 11 takes a LifecycleObserver
// off its owner's lifecycle (the effect added it); the other cases' callers show nothing to undo.
package androidx.compose.animation.core

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner

class E_2(private val kind: Int, private val first: Any?, private val second: Any?) : DisposableEffectResult {
    override fun dispose() {
        when (kind) {
            11 -> (first as LifecycleOwner).lifecycle.removeObserver(second as LifecycleObserver)
        }
    }
}
