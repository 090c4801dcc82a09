/*
 * Renders a single pager page by looking up the style for the page index, getting its card height
 * from a shared cache (measuring on a miss), and drawing the card scaled uniformly to fit the
 * page. The scaled box gets a rounded shadow, a clip and a background before the card content is
 * drawn inside it. The selection highlight applies only when selection is enabled and the page's
 * style equals the selected one.
 */
package com.ralnodor.app.feature.share

import androidx.compose.foundation.layout.d
import androidx.compose.foundation.layout.c
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme.AppColors

/** One pager page: the card for a share style, scaled to fit the available space. */
internal class SharePagerPage(
    private val workouts: ArrayList<WorkoutShareStyle>,
    private val constraints: BoxWithConstraintsScope,
    private val heightCache: MutableMap<WorkoutShareStyle, Float>,
    private val shareState: CardHideOptions,
    private val density: ShareAssets,
    private val background: AppColors,
    private val measurer: WorkoutShareContent,
    private val selectionEnabled: Boolean,
    private val selectedWorkout: WorkoutShareStyle,
    private val active: Boolean,
) {

    @Composable
    operator fun invoke(
        pagerScope: PagerScope,
        page: Int,
    ) {
        with(pagerScope) {
            // An index past the end of the list renders an empty page instead of throwing.
            val workout = workouts.getOrNull(page) ?: return@with
            // Measurement runs only on a cache miss, and the map is shared across pages, so a
            // style already measured for any page reuses its stored height.
            val cardHeight = heightCache.getOrPut(workout) {
                ShareCardRenderer.measureHeight(measurer, workout, density)
            }
            // The card is laid out 360 wide; shrink it so both sides fit.
            val scale = minOf(
                constraints.d() / 360f,
                constraints.c() / cardHeight,
            )
            // Worked example: with d() giving 300, c() giving 500 and a card 640 high, the ratios
            // are 0.833 and 0.781, so the scale is 0.781 and the box is about 281 by 500, centered
            // in the page.
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                // Shadow comes before clip so the shadow can draw outside the rounded corners;
                // clipping first would cut the shadow off.
                Box(
                    modifier = Modifier
                        .size((360f * scale).dp, (cardHeight * scale).dp)
                        .shadow(
                            elevation = 10.dp,
                            shape = RoundedCornerShape(14.dp),
                            ambientColor = Color.Black.copy(alpha = 0.18f),
                            spotColor = Color.Black.copy(alpha = 0.18f),
                        )
                        .clip(RoundedCornerShape(14.dp))
                        .background(background.cardBackground),
                    contentAlignment = Alignment.TopStart,
                ) {
                    FlowKindHolder.shareWorkoutCard(
                        measurer = measurer,
                        workout = workout,
                        density = density,
                        hiddenSections = shareState,
                        selected = selectionEnabled && workout == selectedWorkout,
                        active = active,
                        compactMode = 0f,
                    )
                }
            }
        }
    }
}
