// Stands for androidx.transition's ViewGroupUtils (minified b1.D_2): b = suppressLayout.
package b1

import android.view.ViewGroup

object D_2 {
    @JvmStatic
    fun b(group: ViewGroup, suppress: Boolean) {
        group.suppressLayout(suppress)
    }
}
