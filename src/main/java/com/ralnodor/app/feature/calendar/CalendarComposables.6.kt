package com.ralnodor.app.feature.calendar

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ralnodor.app.ui.components.tappable
import theme.Corners
import app.theme.Dimens
import theme.LocalColorScheme
import app.theme.TypeScale
import theme.asDayNumber
import theme.withWeight
import java.time.LocalDate
import java.time.YearMonth

/**
 * Draws one month as a weekday header plus week rows. The start date gets an accent background and
 * border, and the end date gets a highlighted circle. Tapping a day fires the haptic before
 * calling onSelect.
 */
@Composable
fun CalendarMonth(
    month: YearMonth,
    startDate: LocalDate?,
    endDate: LocalDate?,
    marks: MonthMarks,
    onSelect: (LocalDate) -> Unit
) {
    val colors = LocalColorScheme.current
    val haptic = rememberViewHolder()

    Column(verticalArrangement = Arrangement.spacedBy(Dimens.spacing)) {
        Row(
            modifier = Modifier.padding(bottom = Dimens.spacing),
            horizontalArrangement = Arrangement.spacedBy(Dimens.spacing)
        ) {
            for (w in WeekdayLabels.labels) {
                Text(
                    text = w,
                    modifier = Modifier.weight(1f).padding(start = 8.dp),
                    color = colors.textSecondary,
                    style = TypeScale.labelSmall.withWeight(FontWeight.SemiBold).copy(letterSpacing = 1.sp)
                )
            }
        }
        // Each week is a list of days in which null marks a slot outside the month.
        for (week in buildMonthGrid(month)) {
            Row(horizontalArrangement = Arrangement.spacedBy(Dimens.spacing)) {
                for (day in week) {
                    if (day == null) {
                        // Empty slot outside the month keeps the grid aligned.
                        Spacer(Modifier.weight(1f).heightIn(min = 96.dp))
                    } else {
                        val isStart = day == startDate
                        val isEnd = day == endDate
                        val titles = marks.titles[day].orEmpty()
                        val sources = marks.sources[day].orEmpty()
                        // Titles and sources are paired by index. A title with no matching source
                        // falls back to DefaultTab. Days missing from a map give empty lists.
                        val sessions = marks.sessions[day].orEmpty()
                        // Each entry: label, text color, chip color.
                        val itemsDescriptions = titles.mapIndexed { idx, title ->
                            val tab = sources.getOrNull(idx) ?: DefaultTab
                            val textColor = filterColor(tab)
                            // This is an expression without else, so it must cover every tab kind.
                            // A new kind needs a chip color here before it compiles.
                            val chipColor = when (tab) {
                                DefaultTab -> LocalColorScheme.current.primary
                                AltTab -> LocalColorScheme.current.secondary
                                is CustomTab -> LocalColorScheme.current.tertiary
                            }
                            Triple(title, textColor, chipColor)
                        } + sessions.map { Triple(it, colors.surface, colors.onSurface) }
                        // Same minimum height as the empty-slot spacer, so cells in a week row
                        // line up.
                        Column(
                            modifier = Modifier
                                .weight(1f)
                                .heightIn(min = 96.dp)
                                .clip(RoundedCornerShape(Corners.radius))
                                .background(if (isStart) colors.accent else colors.cardBackground.copy(alpha = 0.6f))
                                .border(
                                    1.5.dp,
                                    if (isStart) colors.border else Color.Transparent,
                                    RoundedCornerShape(Corners.radius)
                                )
                                .tappable(onClick = {
                                    haptic.selectDate()
                                    onSelect(day)
                                })
                                .semantics {
                                    // Read out the ISO date, then every title and session,
                                    // including those hidden behind the "+N more" line, so screen
                                    // readers get the full day.
                                    contentDescription = (listOf(day.toString()) + titles + sessions).joinToString(", ")
                                    // Only the start date is reported as selected. The end date is
                                    // marked visually by the highlight circle alone.
                                    selected = isStart
                                }
                                .padding(6.dp),
                            verticalArrangement = Arrangement.spacedBy(4.dp)
                        ) {
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                Box(
                                    modifier = Modifier
                                        .size(28.dp)
                                        .clip(CircleShape)
                                        .background(if (isEnd) colors.highlight else Color.Transparent),
                                    contentAlignment = Alignment.Center
                                ) {
                                    Text(
                                        text = day.dayOfMonth.toString(),
                                        color = if (isEnd) colors.onHighlight else colors.textPrimary,
                                        style = TypeScale.bodySmall.withWeight(
                                            if (!isStart && !isEnd) FontWeight.Normal else FontWeight.SemiBold
                                        ).asDayNumber()
                                    )
                                }
                                Spacer(Modifier.weight(1f))
                                // The status icon is pushed to the right edge by the weighted
                                // spacer above.
                                if (day in marks.rpe) {
                                    StatusIcon(size = 15f)
                                }
                            }
                            // At most two entries are shown; the rest are summarized below.
                            for (rich in itemsDescriptions.take(2)) {
                                Text(
                                    text = rich.first,
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .clip(RoundedCornerShape(6.dp))
                                        .background(rich.third)
                                        .padding(horizontal = 6.dp),
                                    color = rich.second,
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1,
                                    style = TypeScale.labelSmall.withWeight(FontWeight.SemiBold)
                                )
                            }
                            // The count covers titles plus sessions. For example, 5 entries show
                            // two chips and "+3 more".
                            if (itemsDescriptions.size > 2) {
                                Text(
                                    text = "+${itemsDescriptions.size - 2} more",
                                    modifier = Modifier.padding(start = 6.dp),
                                    color = colors.textSecondary,
                                    style = TypeScale.labelSmall.withWeight(FontWeight.Medium)
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
