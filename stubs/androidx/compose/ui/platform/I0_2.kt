// Stands for the pooling-container listener Compose's ViewCompositionStrategy puts on a compose
// view (minified androidx.compose.ui.platform.I0_2): a = the view, released by disposing its
// composition.
package androidx.compose.ui.platform

import androidx.customview.poolingcontainer.PoolingContainerListener

class I0_2(@JvmField val a: AbstractComposeView) : PoolingContainerListener {
    override fun onRelease() {
        a.disposeComposition()
    }
}
