// Stands for androidx.customview's PoolingContainerListenerHolder (minified B0.b_2): a = its
// listeners, kept in a view's tag.
package B0

import androidx.customview.poolingcontainer.PoolingContainerListener

class b_2 {
    @JvmField
    val a = ArrayList<PoolingContainerListener>()
}
