// Stands for androidx.compose.foundation.lazy.LazyDslKt (minified name b_2): a = LazyColumn, called with
// the composer by hand; the last argument is the defaults mask (one bit per parameter).
package androidx.compose.foundation.lazy

import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.runtime.drawComposable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object b_2 {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun a(
        modifier: Modifier?, state: LazyListState?, contentPadding: PaddingValues?, reverseLayout: Boolean,
        verticalArrangement: Arrangement.Vertical?, horizontalAlignment: Alignment.Horizontal?,
        flingBehavior: FlingBehavior?, userScrollEnabled: Boolean, content: Function1<*, *>,
        composer: Composer, changed: Int, defaults: Int,
    ) {
        fun d(bit: Int) = defaults and (1 shl bit) != 0
        // The changed argument is not passed on, and drawComposable gets 0 in its place.
        drawComposable(composer, 0) {
            LazyColumn(
                modifier = if (d(0) || modifier == null) Modifier else modifier,
                state = if (d(1) || state == null) rememberLazyListState() else state,
                contentPadding = if (d(2) || contentPadding == null) PaddingValues(0.dp) else contentPadding,
                reverseLayout = if (d(3)) false else reverseLayout,
                verticalArrangement = if (d(4) || verticalArrangement == null) {
                    if (!reverseLayout || d(3)) Arrangement.Top else Arrangement.Bottom
                } else verticalArrangement,
                horizontalAlignment = if (d(5) || horizontalAlignment == null) Alignment.Start else horizontalAlignment,
                flingBehavior = if (d(6) || flingBehavior == null) ScrollableDefaults.flingBehavior() else flingBehavior,
                userScrollEnabled = if (d(7)) true else userScrollEnabled,
                content = content as LazyListScope.() -> Unit,
            )
        }
    }
}
