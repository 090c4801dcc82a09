// Stands for androidx.compose.foundation.layout.WindowInsetsHolder.Companion (minified name v0_2):
// v = the library's map of insets holders per view. The stand-in u0_2 keeps no holders of its own,
// so the map stays empty; callers only read it.
package androidx.compose.foundation.layout

import android.view.View
import java.util.WeakHashMap

object v0_2 {
    @JvmField
    val v: WeakHashMap<View, u0_2> = WeakHashMap()
}
