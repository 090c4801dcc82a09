/*
 * Shows a vertical, snapping wheel for picking one of a list of options, with the centre row drawn
 * over a highlight and the other rows fading toward the edges. All three effects work from the
 * list state and a derived centre index. One re-centres the list when a scroll stops between rows.
 * One reports the centred option through onSelect. One moves the list when selected changes from
 * outside.
 */
package com.ralnodor.app.feature.tools.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.snapping.SnapPosition
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import theme.LocalAppColors

/**
 * Every row has this height, and the centre-index maths, the highlight and the fade all depend on
 * it.
 */
internal val itemHeight = 34.dp
/**
 * With 34dp rows, this leaves 53dp of padding above and below the centre slot.
 */
private val visibleHeight = 140.dp

/**
 * Snapped vertical wheel.
 */
@Composable
fun <T> WheelPicker(
    options: List<T>,
    selected: T?,
    onSelect: (T) -> Unit,
    label: (T) -> String,
    textStyle: TextStyle,
    modifier: Modifier = Modifier,
) {
    val colors = LocalAppColors.current
    // If selected is null or not in options, indexOf gives -1, which is clamped so the wheel
    // starts on the first option.
    val selectedIndex = options.indexOf(selected).coerceAtLeast(0)
    val listState = rememberLazyListState(initialFirstVisibleItemIndex = selectedIndex)
    val coroutineScope = rememberCoroutineScope()
    val density = LocalDensity.current
    val itemHeightPx = with(density) { itemHeight.toPx() }
    // The effects are keyed on listState and outlive recompositions, so they read through these
    // holders to get the latest options, selected and onSelect.
    val currentOptions = rememberUpdatedState(options)
    val currentSelected = rememberUpdatedState(selected)
    val currentOnSelect = rememberUpdatedState(onSelect)
    // Index of the item that sits in the centre slot of the wheel.
    val centerIndex = remember {
        derivedStateOf {
            // The padding centres the first visible row when its offset is 0, so the centre row is
            // that row plus its offset rounded to whole rows. At 68px rows, index 3 with a 40px
            // offset gives 3 + round(0.59) = 4, and a 30px offset stays on 3. An empty list clamps
            // to 0.
            val lastIndex = (currentOptions.value.size - 1).coerceAtLeast(0)
            (listState.firstVisibleItemIndex + (listState.firstVisibleItemScrollOffset / itemHeightPx).roundToInt())
                .coerceIn(0, lastIndex)
        }
    }

    // Settle on the centred item once a scroll ends.
    LaunchedEffect(listState) {
        snapshotFlow { listState.isScrollInProgress }
            .filter { !it }
            .collect {
                // A zero offset means a row already sits in the centre. Otherwise the settle
                // animation is itself a scroll, and when it ends this collector runs again.
                if (listState.firstVisibleItemScrollOffset != 0) {
                    listState.animateScrollToItem(centerIndex.value)
                }
            }
    }

    // Report the centred option when scrolling stops.
    LaunchedEffect(listState) {
        snapshotFlow { listState.isScrollInProgress }
            .filter { !it }
            .collect {
                // getOrNull handles an empty list, where the index is 0 but no row exists. The
                // callback fires only when the centred option differs from the current selection.
                val option = currentOptions.value.getOrNull(centerIndex.value)
                if (option != null && option != currentSelected.value) {
                    currentOnSelect.value(option)
                }
            }
    }

    // Follow selection changes made outside the wheel.
    LaunchedEffect(selectedIndex) {
        // This is skipped while the user is scrolling. It is also skipped when the centre already
        // matches, as happens when a selection this wheel reported comes back from the parent.
        if (!listState.isScrollInProgress && centerIndex.value != selectedIndex) {
            listState.scrollToItem(selectedIndex)
        }
    }

    // The offscreen layer keeps the DstIn gradient masking only this box's pixels. Rows stay fully
    // opaque between 35% and 65% of the height and fade out toward the top and bottom edges.
    Box(
        modifier = modifier
            .height(visibleHeight)
            .clipToBounds()
            .graphicsLayer { compositingStrategy = CompositingStrategy.Offscreen }
            .drawWithContent {
                drawContent()
                drawRect(
                    brush = Brush.verticalGradient(
                        0f to Color.Transparent,
                        0.35f to Color.Black,
                        0.65f to Color.Black,
                        1f to Color.Transparent,
                    ),
                    blendMode = BlendMode.DstIn,
                )
            },
        contentAlignment = Alignment.Center,
    ) {
        // This is drawn before the list so it sits behind the text, centred as the selection slot.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 4.dp)
                .height(itemHeight)
                .background(
                    colors.accent.copy(alpha = if (colors.isDark) 0.75f else 0.6f),
                    RoundedCornerShape(8.dp),
                ),
        )
        val vPadding = (visibleHeight - itemHeight) / 2
        val flingBehavior = rememberSnapFlingBehavior(
            lazyListState = listState,
            snapPosition = SnapPosition.Center,
        )
        LazyColumn(
            state = listState,
            contentPadding = PaddingValues(vertical = vPadding),
            horizontalAlignment = Alignment.CenterHorizontally,
            flingBehavior = flingBehavior,
            modifier = Modifier
                .fillMaxWidth()
                .height(visibleHeight)
                .nestedScroll(WheelNestedScrollConnection),
        ) {
            items(options.size) { index ->
                val item = options[index]
                Text(
                    text = label(item),
                    style = textStyle,
                    color = colors.onSurface,
                    textAlign = TextAlign.Center,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(itemHeight)
                        .padding(horizontal = 4.dp)
                        .graphicsLayer {
                            // Fade items the further they sit from the centre slot.
                            val info = listState.layoutInfo
                            val itemInfo = info.visibleItemsInfo.firstOrNull { it.index == index }
                            // Distance is the gap between the row's centre and the viewport
                            // centre, in units of two rows and capped at 1. A row one slot (34dp)
                            // away has distance 0.5 and alpha 0.7. Rows two or more slots away, or
                            // not laid out, get alpha 0.4.
                            val center = (info.viewportStartOffset + info.viewportEndOffset) / 2f
                            val distance = if (itemInfo == null) {
                                1f
                            } else {
                                (abs(itemInfo.offset + itemInfo.size / 2f - center) / (itemHeightPx * 2)).coerceIn(0f, 1f)
                            }
                            alpha = 1f - distance * 0.6f
                        }
                        .clickable(indication = null, interactionSource = null) {
                            // A tap only scrolls the row to the centre, and the scroll-stop
                            // collector reports it once the animation ends.
                            coroutineScope.launch { listState.animateScrollToItem(index) }
                        },
                )
            }
        }
    }
}
