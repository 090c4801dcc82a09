// Stands for androidx.compose.runtime.saveable.RememberSaveableKt (minified name a_2): d = rememberSaveable
// (inputs, saver, key, init), called with the composer by hand; the last argument is the defaults mask.
package androidx.compose.runtime.saveable

import androidx.compose.runtime.Composer
import androidx.compose.runtime.drawComposable

object a_2 {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun d(inputs: Array<out Any?>, saver: Saver<*, *>?, key: String?, init: Function0<*>, composer: Composer, changed: Int, defaults: Int): Any =
        drawComposable<Any>(composer, 0) {
            rememberSaveable(
                *inputs,
                saver = if (defaults and 2 != 0 || saver == null) autoSaver() else saver as Saver<Any, out Any>,
                key = if (defaults and 4 != 0) null else key,
                init = init as () -> Any,
            )
        }
}
