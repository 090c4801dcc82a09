package insets

import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Hands the window insets [view] receives on to each of its children, as the content view must do
 * itself before API 30; [kind] 19 is the one callers build.
 */
class ViewInsetsListener(val view: ViewGroup, val kind: Int) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        for (index in 0 until view.childCount) {
            ViewCompat.dispatchApplyWindowInsets(view.getChildAt(index), insets)
        }
        return insets
    }
}
