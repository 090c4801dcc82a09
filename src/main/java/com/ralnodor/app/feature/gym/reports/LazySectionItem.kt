/*
 * Draws one row of a card-styled section in a lazy list. It takes the item at the index and wraps
 * it in a full-width Column, clipped to that row's corners and filled with the card colour. It
 * draws a divider above the row and then calls row with the item. Only whether lead is null
 * matters here.
 */
package com.ralnodor.app.feature.gym.reports

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.ralnodor.app.feature.gym.ui.GymUiComponents.SectionDivider
import theme.LocalAppColors

class LazySectionItem(
    private val items: List<Any?>,
    private val lead: (@Composable () -> Unit)?,
    private val itemsInlined: List<*>,
    private val row: @Composable (Any?) -> Unit,
) {
    @Composable
    operator fun invoke(
        c: LazyItemScope,
        i: Int,
    ) {
        val item = items[i]
        // The first row rounds its top only when no lead sits above it; the last row rounds its bottom.
        val isFirstItem = i == 0 && lead == null
        // The last row is found from itemsInlined, not items; if itemsInlined is empty its
        // lastIndex is -1, and no row gets a rounded bottom.
        val isLastItem = i == itemsInlined.lastIndex
        // For three rows with no lead, row 0 gets a 24dp top and row 2 a 24dp bottom.
        val top = if (isFirstItem) 24.dp else 0.dp
        val bottom = if (isLastItem) 24.dp else 0.dp
        Column(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .clip(
                        RoundedCornerShape(
                            topStart = top,
                            topEnd = top,
                            bottomEnd = bottom,
                            bottomStart = bottom,
                        ),
                    ).background(LocalAppColors.current.card),
        ) {
            // Divider above every row except the one that opens the section.
            if (!isFirstItem) {
                SectionDivider()
            }
            row(item)
        }
    }
}
