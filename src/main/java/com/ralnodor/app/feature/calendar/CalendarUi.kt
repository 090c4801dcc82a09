/*
 * Provides three Compose building blocks for the calendar screen: a container that slides its
 * content left to reveal a row of tappable actions, a header row with a title and a view-toggle
 * button, and a centered placeholder with an icon, title and message. The swipe container keeps
 * its horizontal offset in one remembered Animatable. Drags snap that value, releases and taps
 * animate it, and both the action row and the content offset read it. The header and placeholder
 * only read theme colors from LocalAppColors and take their text and callbacks from the caller.
 */
package com.ralnodor.app.feature.calendar

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.ralnodor.app.ui.components.appClickable
import icons.viewToggleIcon
import kotlin.math.roundToInt
import kotlinx.coroutines.launch
import theme.AppShapes
import theme.AppTypography
import app.theme.Dimens
import theme.LocalAppColors
import theme.withWeight

/**
 * Drags move the content between 0 and minus the combined width of the buttons. On release it
 * settles fully open or fully closed, and tapping a button starts closing before running that
 * action's callback.
 */
@Composable
fun SwipeActionsBox(
    actions: List<SwipeAction>,
    modifier: Modifier,
    shape: Shape = AppShapes.card,
    content: @Composable () -> Unit,
) {
    // Each action gets 76 dp, so maxOffsetPx is the full width of the revealed row: two actions at
    // density 2.0 give 152 dp, or 304 px. With an empty list maxOffsetPx is 0, so the clamp keeps
    // the offset at 0 and nothing is revealed.
    val buttonSize = 76.dp
    val density = LocalDensity.current
    val maxOffsetPx = with(density) { (buttonSize * actions.size).toPx() }
    // Remembered without keys, so the offset survives recomposition but is not reset when actions
    // change.
    val offsetX = remember { Animatable(0f) }
    val scope = rememberCoroutineScope()
    // IntrinsicSize.Min sizes the box to the content's height, so fillMaxHeight on the buttons
    // matches the content rather than the available space.
    Box(modifier = modifier.height(IntrinsicSize.Min)) {
        // The action buttons are only laid out behind the content while it is swiped open
        if (offsetX.value < 0f) {
            // The row is aligned to the end and drawn before the content box, so the content
            // covers it. Only the strip uncovered by the leftward offset shows.
            Row(
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .fillMaxHeight()
                    .clip(shape),
            ) {
                // The buttons appear in list order from left to right, so the last action sits
                // against the trailing edge.
                actions.forEach { action ->
                    Column(
                        modifier = Modifier
                            .width(buttonSize)
                            .fillMaxHeight()
                            .background(action.background)
                            .appClickable(
                                onClick = {
                                    scope.launch { offsetX.animateTo(0f) }
                                    action.onClick()
                                },
                            ),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        Icon(
                            imageVector = action.icon,
                            contentDescription = null,
                            tint = androidx.compose.ui.graphics.y.c,
                            modifier = Modifier.size(22.dp),
                        )
                        Spacer(Modifier.height(4.dp))
                        Text(
                            action.title,
                            color = androidx.compose.ui.graphics.y.c,
                            style = withWeight(AppTypography.label, androidx.compose.ui.text.font.FontWeight.W600),
                        )
                    }
                }
            }
        }
        // The lambda form of offset reads offsetX during placement and rounds the float pixels to
        // whole pixels.
        Box(
            modifier = Modifier
                .offset { IntOffset(offsetX.value.roundToInt(), 0) }
                .draggable(
                    state = rememberDraggableState { delta ->
                        scope.launch {
                            // Each delta is added to the current value and clamped to the range
                            // from -maxOffsetPx to 0. Rightward drags from the closed position and
                            // leftward drags past the full row therefore have no effect; at -300
                            // px with a maximum of 304, a -10 delta gives -304.
                            val newValue = (offsetX.value + delta).coerceIn(-maxOffsetPx, 0f)
                            offsetX.snapTo(newValue)
                        }
                    },
                    orientation = Orientation.Horizontal,
                    onDragStopped = {
                        scope.launch {
                            // The content opens only when released past half the row. With a
                            // maximum of 304 px, a release at -160 opens to -304 and a release at
                            // -140 closes to 0.
                            val target = if (offsetX.value < -maxOffsetPx / 2f) {
                                -maxOffsetPx
                            } else {
                                0f
                            }
                            offsetX.animateTo(target)
                        }
                    },
                ),
        ) {
            content()
        }
    }
}

@Composable
fun CalendarHeader(onToggleView: () -> Unit, modifier: Modifier) {
    val palette = LocalAppColors.current
    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The weight gives the title all remaining width, which keeps the toggle at the trailing
        // edge.
        Text(
            "Calendar",
            modifier = Modifier.weight(1f),
            style = withWeight(AppTypography.headline, androidx.compose.ui.text.font.FontWeight.W800),
            color = palette.textPrimary
        )

        // Toggle view button
        Box(
            modifier = Modifier
                .size(44.dp)
                .appClickable(onToggleView)
                .semantics { contentDescription = "Toggle View" },
            contentAlignment = Alignment.Center,
        ) {
            // The visible 36 dp circle sits inside the 44 dp outer box, which holds the click
            // handler and the accessibility label, so taps just around the circle still register.
            Box(
                modifier = Modifier
                    .size(36.dp)
                    .clip(CircleShape)
                    .background(palette.buttonBackground),
                contentAlignment = Alignment.Center,
            ) {
                // The description is left null because the clickable parent already carries one.
                Icon(
                    imageVector = viewToggleIcon(),
                    contentDescription = null,
                    tint = palette.buttonIcon,
                    modifier = Modifier.size(20.dp),
                )
            }
        }
    }
}

@Composable
fun EmptyState(
    icon: ImageVector,
    title: String,
    message: String,
    modifier: Modifier,
) {
    val palette = LocalAppColors.current
    // spacedBy inserts Dimens.spacing between every child, including the spacer.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = Dimens.horizontalPadding),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(Dimens.spacing),
    ) {
        Icon(
            imageVector = icon,
            contentDescription = null,
            tint = palette.textSecondary,
            modifier = Modifier.size(48.dp),
        )
        // The gap between icon and title is therefore twice Dimens.spacing plus these 4 dp.
        Spacer(modifier = Modifier.height(4.dp))
        Text(
            title,
            style = withWeight(AppTypography.title, androidx.compose.ui.text.font.FontWeight.W700),
            color = palette.textPrimary,
            textAlign = TextAlign.Center,
        )
        Text(
            message,
            style = AppTypography.body,
            color = palette.textSecondary,
            textAlign = TextAlign.Center,
        )
    }
}
