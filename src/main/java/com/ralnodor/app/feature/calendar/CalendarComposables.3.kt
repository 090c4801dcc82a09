package com.ralnodor.app.feature.calendar

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.ralnodor.app.ui.components.RefreshableContainer
import com.ralnodor.app.ui.components.appClickable
import icons.checkCircleIcon
import shapes.RoundShape
import shapes.buttonShape
import theme.LocalAppColors
import app.theme.TypeScale
import theme.withFontWeight

internal object CalendarComposables {

    @Composable
    fun ActionButton(
        title: String,
        enabled: Boolean,
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
        color: Color? = null,
        onLongClick: (() -> Unit)? = null,
        icon: (@Composable RowScope.() -> Unit)? = null
    ) {
        val colors = LocalAppColors.current
        Row(
            modifier = modifier.defaultMinSize(minHeight = 44.dp)
                .clip(buttonShape())
                .background(if (enabled) color ?: colors.accent else colors.contrast)
                .then(
                    if (onLongClick == null) Modifier.appClickable(onClick)
                    else Modifier.combinedClickable(
                        role = Role.Button,
                        onLongClick = onLongClick,
                        onClick = onClick
                    )
                )
                .padding(horizontal = 14.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(6.dp)
        ) {
            Text(
                text = title,
                color = if (enabled) (if (color != null) colors.contrast else colors.onAccent) else colors.disabledContent,
                style = TypeScale.label.withFontWeight(androidx.compose.ui.text.font.u_2.h),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            // Optional trailing icon, placed after the title with the row's 6.dp spacing.
            icon?.let { this.it() }
        }
    }

    @Composable
    fun CalendarSection(
        state: CalendarState,
        callbacks: CalendarCallbacks,
        isRefreshing: Boolean = false,
        panelEnabled: Boolean
    ) {
        val colors = LocalAppColors.current
        Box(
            modifier = Modifier.fillMaxSize().background(colors.background)
        ) {
            RefreshableContainer(
                isRefreshing,
                callbacks.onRefresh,
                androidx.compose.foundation.layout.c_2.y(Modifier.fillMaxSize())
            ) {
                CalendarPanel(state, callbacks, Modifier, panelEnabled)
            }
            // Banner is shown only for a positive count; zero or less hides it.
            val hasMessages = state.messageCount > 0
            // Offsets equal the banner's full height, so it slides in from below its resting place
            // and back out the same way.
            val enter = slideInVertically(initialOffsetY = { it }) + fadeIn()
            val exit = slideOutVertically(targetOffsetY = { it }) + fadeOut()
            // Declared after the refresh container so it draws on top of the panel, pinned to the
            // bottom.
            AnimatedVisibility(
                visible = hasMessages,
                modifier = Modifier.align(Alignment.BottomCenter),
                enter = enter,
                exit = exit
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 10.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    Icon(
                        imageVector = Icons.Filled.Warning, contentDescription = null,
                        modifier = Modifier.size(16.dp)
                    )
                    Text(
                        text = state.messageCount.toString(), modifier = Modifier.weight(1f)
                    )
                }
            }
        }
    }

    @Composable
    fun CalendarPanel(
        state: CalendarState,
        callbacks: CalendarCallbacks,
        modifier: Modifier,
        enabled: Boolean = false
    ) {
        CalendarRangeContent(
            yearMonth = state.yearMonth, startDate = state.startDate, endDate = state.endDate,
            selectionStartLabel = state.selectionStartLabel, onSelectDay = callbacks.onSelectDay,
            onClearRange = callbacks.onClearRange, onResetCurrentMonth = callbacks.onResetCurrentMonth,
            modifier = modifier, enabled = enabled
        )
    }

    @Composable
    fun StatusIcon(
        size: Dp,
        modifier: Modifier = Modifier,
        borderColor: Color? = null
    ) {
        val colors = LocalAppColors.current
        // Outer size grows by 2.dp when a border is drawn so the inner filled circle stays exactly
        // `size`; e.g. size 24.dp gives a 26.dp box with a 24.dp circle.
        Box(
            modifier = modifier.size(size + if (borderColor != null) 2.dp else 0.dp)
                // A ring in the border color is drawn by padding 1.dp inside a filled circle.
                .then(
                    if (borderColor != null) Modifier.clip(RoundShape).background(borderColor).padding(1.dp)
                    else Modifier
                )
                .clip(RoundShape)
                .background(colors.iconBackground),
            contentAlignment = Alignment.Center
        ) {
            // Icon is about two thirds of `size`; e.g. 24.dp gives 15.84.dp, centered in the
            // circle.
            Icon(
                imageVector = checkCircleIcon(), contentDescription = null,
                tint = colors.iconTint,
                modifier = Modifier.size(size * 0.66f)
            )
        }
    }
}
