// Stands for androidx.activity's ActivityResultRegistry (minified androidx.activity.result.a_2),
// over the tree's own copies of its callback and contract types: e = keyToCallback,
// f = parsedPendingResults, g = pendingResults, and f(key) = unregister.
package androidx.activity.result

import android.os.Bundle
import app.data.CallbackContract

abstract class a_2 {
    @JvmField
    val e: MutableMap<String, CallbackContract> = LinkedHashMap()

    @JvmField
    val f: MutableMap<String, Any?> = LinkedHashMap()

    @JvmField
    val g: Bundle = Bundle()

    /** Drops [key]'s callback and any result still waiting for it. */
    fun f(key: String) {
        e.remove(key)
        f.remove(key)
        g.remove(key)
    }
}
