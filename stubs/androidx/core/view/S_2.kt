// Stands for androidx.core's WindowInsetsControllerCompat.Impl (minified androidx.core.view.S_2),
// which is not public, and the static helpers R8 merged into it: f = View.allViews (ViewKt), l =
// WindowCompat.setDecorFitsSystemWindows(window, decorFitsSystemWindows). Its instance members (m, h, n)
// are not written: callers cast WindowInsetsControllerCompat's private impl field to S_2, which no real
// object is; they are to be mended to the controller's own hide/show calls.
package androidx.core.view

import android.view.View
import android.view.Window

abstract class S_2 {
    companion object {
        @JvmStatic
        fun f(view: View): Sequence<View> = view.allViews

        @JvmStatic
        fun l(window: Window, decorFitsSystemWindows: Boolean) =
            WindowCompat.setDecorFitsSystemWindows(window, decorFitsSystemWindows)
    }
}
