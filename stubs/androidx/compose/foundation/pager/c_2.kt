// Stands for androidx.compose.foundation.pager.PagerKt (minified name c_2): a = HorizontalPager(state,
// modifier, contentPadding, pageSize, beyondViewportPageCount, pageSpacing, verticalAlignment,
// flingBehavior, userScrollEnabled, reverseLayout, key, pageNestedScrollConnection, snapPosition,
// pageContent), called with the composer by hand; a set defaults bit (bit n for the n-th parameter)
// leaves that parameter at the library's default.
package androidx.compose.foundation.pager

import androidx.compose.runtime.composableAs
import androidx.compose.foundation.gestures.TargetedFlingBehavior
import androidx.compose.foundation.gestures.snapping.SnapPosition
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.drawComposable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object c_2 {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun a(
        state: PagerState, modifier: Modifier?, contentPadding: PaddingValues?, pageSize: PageSize?,
        beyondViewportPageCount: Int, pageSpacing: Float, verticalAlignment: Alignment.Vertical?,
        flingBehavior: TargetedFlingBehavior?, userScrollEnabled: Boolean, reverseLayout: Boolean, key: Function1<*, *>?,
        pageNestedScrollConnection: NestedScrollConnection?, snapPosition: SnapPosition?, pageContent: Any?,
        composer: Composer, changed: Int, changed1: Int, defaults: Int,
    ) {
        drawComposable(composer, 0) {
            fun d(bit: Int) = defaults and (1 shl bit) != 0
            // A null modifier, padding, page size, alignment, fling behaviour, nested-scroll
            // connection or snap position falls back to the default here even with its bit clear,
            // where the library's non-null parameters would throw on null; changed and changed1
            // are never read, while the library uses them to skip unchanged calls.
            HorizontalPager(
                state = state,
                modifier = if (d(1) || modifier == null) Modifier else modifier,
                contentPadding = if (d(2) || contentPadding == null) PaddingValues(0.dp) else contentPadding,
                pageSize = if (d(3) || pageSize == null) PageSize.Fill else pageSize,
                beyondViewportPageCount = if (d(4)) PagerDefaults.BeyondViewportPageCount else beyondViewportPageCount,
                pageSpacing = if (d(5)) 0.dp else Dp(pageSpacing),
                verticalAlignment = if (d(6) || verticalAlignment == null) Alignment.CenterVertically else verticalAlignment,
                flingBehavior = if (d(7) || flingBehavior == null) PagerDefaults.flingBehavior(state) else flingBehavior,
                userScrollEnabled = if (d(8)) true else userScrollEnabled,
                reverseLayout = if (d(9)) false else reverseLayout,
                key = if (d(10)) null else key as ((Int) -> Any)?,
                pageNestedScrollConnection = if (d(11) || pageNestedScrollConnection == null)
                    PagerDefaults.pageNestedScrollConnection(state, androidx.compose.foundation.gestures.Orientation.Horizontal)
                    else pageNestedScrollConnection,
                snapPosition = if (d(12) || snapPosition == null) SnapPosition.Start else snapPosition,
                pageContent = composableAs(pageContent),
            )
        }
    }
}
