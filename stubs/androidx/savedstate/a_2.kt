// Stands for androidx.savedstate.ViewTreeSavedStateRegistryOwner (minified name a_2): a = get(view),
// b = set(view, owner).
package androidx.savedstate

import android.view.View

object a_2 {
    @JvmStatic
    fun a(view: View): SavedStateRegistryOwner? = view.findViewTreeSavedStateRegistryOwner()

    @JvmStatic
    fun b(view: View, owner: SavedStateRegistryOwner?) = view.setViewTreeSavedStateRegistryOwner(owner)
}
