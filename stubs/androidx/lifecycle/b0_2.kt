// Stands for the view-tree owner lookups R8 merged into androidx.lifecycle's class b0_2:
// b = ViewTreeLifecycleOwner.get(view), d = ViewTreeLifecycleOwner.set(view, owner),
// c = ViewTreeViewModelStoreOwner.get(view), e = ViewTreeViewModelStoreOwner.set(view, owner).
package androidx.lifecycle

import android.view.View

object b0_2 {
    @JvmStatic
    fun b(view: View): LifecycleOwner? = view.findViewTreeLifecycleOwner()

    @JvmStatic
    fun d(view: View, owner: LifecycleOwner?) = view.setViewTreeLifecycleOwner(owner)

    @JvmStatic
    fun c(view: View): ViewModelStoreOwner? = view.findViewTreeViewModelStoreOwner()

    @JvmStatic
    fun e(view: View, owner: ViewModelStoreOwner?) = view.setViewTreeViewModelStoreOwner(owner)
}
