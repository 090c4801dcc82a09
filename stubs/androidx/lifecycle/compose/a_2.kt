// Stands for androidx.lifecycle.compose.FlowExtKt (minified name a_2): c = StateFlow.collectAsStateWithLifecycle.
package androidx.lifecycle.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.drawComposable
import kotlinx.coroutines.flow.StateFlow

object a_2 {
    @JvmStatic
    fun <T> c(flow: StateFlow<T>, composer: Composer): State<T> =
        drawComposable<State<T>>(composer, 0) { flow.collectAsStateWithLifecycle() }
}
