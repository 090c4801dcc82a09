// Stands for androidx.core's WindowInsetsControllerCompat.Impl (minified androidx.core.view.S_2),
// which is not public, and the static helpers R8 merged into it: so far f = View.allViews (ViewKt).
// Its instance members (m, h, n) and the static l are still to be written by their callers' part.
package androidx.core.view

import android.view.View

abstract class S_2 {
    companion object {
        @JvmStatic
        fun f(view: View): Sequence<View> = view.allViews
    }
}
