// Stands for androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller (minified name x): holds
// the scope rememberCoroutineScope gives out (a) and cancels it when it leaves the composition.
package androidx.compose.runtime

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

class x(@JvmField val a: CoroutineScope) : RememberObserver {
    override fun onRemembered() {}

    override fun onForgotten() {
        a.cancel(ScopeLeftCompositionException())
    }

    override fun onAbandoned() {
        a.cancel(ScopeLeftCompositionException())
    }
}

private class ScopeLeftCompositionException :
    java.util.concurrent.CancellationException("The coroutine scope left the composition")
