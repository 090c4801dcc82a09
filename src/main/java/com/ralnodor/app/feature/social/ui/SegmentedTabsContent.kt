/*
 * Draws a rounded tab strip where an indicator slides behind the selected tab and any tab can show
 * a badge dot. The indicator is placed by selectedIndex while label colours and clicks use
 * selectedTab, so callers must keep both pointing at the same tab. A tap on an unselected tab
 * calls select on selectionState, then onTabSelected, and the caller supplies the new selection.
 */
package com.ralnodor.app.feature.social.ui

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.ralnodor.app.ui.components.pressClickable
import app.theme.AppColors
import app.theme.TypeScale
import designsystem.withWeight
import theme.AppShapes
import kotlin.ranges.coerceAtLeast

/**
 * Tabs with an indicator that slides under the selected tab.
 */
@Composable
internal fun <T : Any> SegmentedTabs(
    tabs: List<T>,
    selectedIndex: Int,
    selectedTab: T,
    theme: AppColors,
    onTabSelected: (T) -> Unit,
    tabLabel: (T) -> String,
    hasBadge: (T) -> Boolean = { false },
    selectionState: Haptics,
) {
    // The 2dp padding comes last in the chain, so maxWidth below is the inner width: a 304dp strip
    // leaves 300dp for the tabs.
    BoxWithConstraints(
        modifier = Modifier
            .fillMaxWidth()
            .height(30.dp)
            .clip(AppShapes.card)
            .background(theme.primary)
            .border(1.dp, theme.primaryVariant, AppShapes.card)
            .padding(2.dp),
    ) {
        // Coercing to at least 1 avoids dividing by zero on an empty list; 3 tabs in 300dp get
        // 100dp each, matching the equal weights in the row below.
        val tabWidth = maxWidth / tabs.size.coerceAtLeast(1)
        // Animates over 300 ms toward tabWidth times the index, so index 2 of 3 slides to 200dp; a
        // new index mid-animation retargets from the current position.
        val indicatorOffset by animateDpAsState(
            targetValue = tabWidth * selectedIndex,
            animationSpec = tween(300),
            label = "tab",
        )
        // Sliding indicator
        Box(
            modifier = Modifier
                .offset(x = indicatorOffset)
                .width(tabWidth)
                .fillMaxHeight()
                .clip(CircleShape)
                .background(theme.indicator),
        )
        // Tab items
        Row(modifier = Modifier.fillMaxSize()) {
            // The indicator is drawn before this row, so it sits behind the labels.
            for (tab in tabs) {
                // Equality with selectedTab, not the index, decides the highlight, so equal
                // duplicate tabs would all show as selected.
                val selected = tab == selectedTab
                Row(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight()
                        .clip(CircleShape)
                        .pressClickable(onClick = {
                            if (!selected) {
                                // Re-tapping the selected tab does nothing; otherwise select runs
                                // before the callback.
                                selectionState.select()
                                onTabSelected(tab)
                            }
                        }),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Selected labels use onIndicator since they sit on the indicator; long labels
                    // cut to one line with an ellipsis.
                    Text(
                        text = tabLabel(tab),
                        color = if (selected) theme.onIndicator else theme.secondary,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = TypeScale.titleSmall.withWeight(FontWeight.SemiBold),
                    )
                    // The dot follows a 6dp gap and matches the selected label colour when its tab
                    // is selected.
                    if (hasBadge(tab)) {
                        Spacer(Modifier.width(6.dp))
                        // Badge dot
                        Box(
                            modifier = Modifier
                                .size(7.dp)
                                .clip(CircleShape)
                                .background(if (selected) theme.onIndicator else theme.accent),
                        )
                    }
                }
            }
        }
    }
}
