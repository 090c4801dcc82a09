// Stands for androidx.compose.foundation.lazy.LazyListStateKt (minified name s_2): a = rememberLazyListState
// (firstVisibleItemIndex, firstVisibleItemScrollOffset) called with the composer by hand, R8 having kept
// only the changed bits and defaults mask; with both defaults bits set the list starts at the top.
package androidx.compose.foundation.lazy

import androidx.compose.runtime.Composer
import androidx.compose.runtime.drawComposable

object s_2 {
    @JvmStatic
    fun a(changed: Int, defaults: Int, composer: Composer): LazyListState =
        drawComposable(composer, 0) { rememberLazyListState() }
}
