// Stands for an R8-merged class of DisposableEffect results that hold nothing (minified name a0_2,
// one case per effect): effects whose onDispose has nothing to undo (their callers set and clear
// what they need in the effect itself), so dispose does nothing.
package androidx.compose.animation.core

import androidx.compose.runtime.DisposableEffectResult

class a0_2(private val kind: Int) : DisposableEffectResult {
    override fun dispose() {}
}
