// Stands for androidx.compose.foundation.layout.FlowLayoutKt (minified name D_2): a = FlowRow(modifier,
// horizontalArrangement, verticalArrangement, maxItemsInEachRow, maxLines, overflow, content), called with
// the composer by hand; the last argument is the defaults mask.
package androidx.compose.foundation.layout

import androidx.compose.runtime.composableAs
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.drawComposable
import androidx.compose.ui.Modifier

object D_2 {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun a(
        modifier: Modifier?, horizontalArrangement: Arrangement.Horizontal?, verticalArrangement: Arrangement.Vertical?,
        maxItemsInEachRow: Int, maxLines: Int, overflow: Any?, content: Function3<*, *, *, *>, composer: Composer,
        changed: Int, defaults: Int,
    ) {
        fun d(bit: Int) = defaults and (1 shl bit) != 0
        drawComposable(composer, 0) {
            // The overflow argument is never passed on, so FlowRow always uses its default
            // overflow instead of the caller's; changed is also not passed on, and drawComposable
            // gets 0 in its place.
            FlowRow(
                modifier = if (d(0) || modifier == null) Modifier else modifier,
                horizontalArrangement = if (d(1) || horizontalArrangement == null) Arrangement.Start else horizontalArrangement,
                verticalArrangement = if (d(2) || verticalArrangement == null) Arrangement.Top else verticalArrangement,
                maxItemsInEachRow = if (d(3)) Int.MAX_VALUE else maxItemsInEachRow,
                maxLines = if (d(4)) Int.MAX_VALUE else maxLines,
                content = composableAs(content),
            )
        }
    }
}
