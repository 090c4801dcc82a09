// Stands for an R8-merged class of DisposableEffect results that hold a lifecycle and its observer
// (minified name c_2, one case per effect): 5 takes the observer the effect registered off the
// lifecycle again; the third value (the item editor) only rides along.
package androidx.compose.animation

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver

class c_2(
    private val lifecycle: Lifecycle, private val observer: LifecycleObserver, private val third: Any?, private val kind: Int,
) : DisposableEffectResult {
    override fun dispose() {
        when (kind) {
            5 -> lifecycle.removeObserver(observer)
        }
    }
}
