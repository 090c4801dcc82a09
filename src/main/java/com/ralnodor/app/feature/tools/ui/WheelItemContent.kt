/*
 * Builds the content for each row of a wheel picker. Each row is a full-width, centred,
 * single-line label, and WheelItemScaleEffect sets its layer from the list state, the row size in
 * pixels and the row's index. Tapping a row launches f with that index on the given scope.
 */
package com.ralnodor.app.feature.tools.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.f
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.TextStyle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.theme.AppColors
import com.ralnodor.app.ui.components.wodPress

/**
 * The returned lambda reads items[index], so it must only be called with indices of this same
 * list.
 */
private fun wheelItemContent(
    items: List<String>,
    state: LazyListState,
    rowPx: Float,
    scope: CoroutineScope,
    labelForItem: (String) -> String,
    colors: AppColors,
    wheelNumberStyle: TextStyle
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val itemText = items[index]
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(itemHeight)
            .graphicsLayer {
                // Because this runs inside the graphicsLayer block, any state it reads updates
                // only the layer and does not recompose the row.
                WheelItemScaleEffect(state, rowPx, index).invoke(this)
            }
            .wodPress(onClick = { scope.launch { state.f(index) } }),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = labelForItem(itemText),
            color = colors.primaryText,
            maxLines = 1,
            style = wheelNumberStyle
        )
    }
}
