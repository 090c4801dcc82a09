// Stands for androidx.activity.compose.BackHandlerKt (minified name c_2): a = BackHandler(enabled, onBack),
// its arguments in R8's order (changed, defaults, composer, onBack, enabled); defaults bit 0 leaves
// enabled at true.
package androidx.activity.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.drawComposable

object c_2 {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun a(changed: Int, defaults: Int, composer: Composer, onBack: Function0<*>, enabled: Boolean) {
        drawComposable(composer, 0) { BackHandler(if (defaults and 1 != 0) true else enabled, onBack as () -> Unit) }
    }
}
