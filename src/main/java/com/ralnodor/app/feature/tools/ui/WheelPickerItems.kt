/*
 * Builds the rows of a scrolling wheel picker as a LazyListScope callback, turning each string
 * into a text row. Each row scales and fades through WheelItemScaleEffect according to its
 * distance from the viewport center. Tapping a row reports its index through onSelect and then
 * scrolls the list so that row is animated into place. The list state and coroutine scope come
 * from the caller, which also owns the selection.
 */
package com.ralnodor.app.feature.tools.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import kotlinx.coroutines.CoroutineScope
import app.theme.AppColors

class WheelPickerItems(
    private val items: List<String>,
    private val listState: LazyListState,
    private val wheelHeight: Float,
    private val scope: CoroutineScope,
    private val onSelect: (Int) -> Unit,
    private val palette: AppColors,
    private val itemTextStyle: TextStyle,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        lazyListScope.itemsIndexed(items) { index, item ->
            Text(
                text = item,
                style = itemTextStyle,
                color = palette.onSurface,
                modifier = Modifier
                    .graphicsLayer(WheelItemScaleEffect(listState, with(LocalDensity.current) { itemHeight.toPx() }, index))
                    .clickable {
                        // The index is reported before the scroll starts, and the scroll runs as a
                        // launched coroutine, so the click handler returns at once.
                        onSelect(index)
                        ScrollToIndexAction(scope, listState, index).invoke()
                    },
            )
        }
    }
}
