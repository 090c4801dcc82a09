// Stands for androidx.core's ViewKt (minified androidx.core.view.S_2): f = View.allViews.
package androidx.core.view

import android.view.View

object S_2 {
    @JvmStatic
    fun f(view: View): Sequence<View> = view.allViews
}
