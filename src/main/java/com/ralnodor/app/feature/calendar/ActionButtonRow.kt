/*
 * Calendar screen pieces in Jetpack Compose: a search field that switches between a collapsed
 * search button and an expanded search row, an icon-and-text label, a month card whose header
 * steps months and whose body is a month or week grid, and a lazy list of the selected day's
 * workouts and sessions. The query, the displayed month and the selection are all owned by callers
 * and come back through callbacks; only the search field keeps local state, its expanded flag.
 * CalendarMonth never changes displayedMonth itself; it computes the neighbouring month and hands
 * it to onMonthChange. ItemList reads the day's items from CalendarState and routes taps through
 * CalendarCallbacks, and SessionCard reuses IconLabel for its summary line.
 */
package com.ralnodor.app.feature.calendar

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.composableAs
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import backarrow.BackArrow
import com.ralnodor.app.ui.components.IconActionButton
import forwardarrow.ForwardArrow
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.util.Locale
import theme.LocalWodSoupColors
import theme.RadiusTokens
import theme.Spacing
import theme.Typography
import theme.withWeight
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.outlined.EmojiEvents
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import com.ralnodor.app.ui.components.AppComponents
import app.theme.ActionMenuDefaults
import app.theme.ColorSchemes
import app.theme.Dimens
import app.theme.FontStyles
import app.theme.TypeScale

/**
 * Search control with two states. Tapping the button expands it into the search row. The query is
 * hoisted through text and onTextChange, so it survives collapsing; only the expanded flag lives
 * here.
 */
@Composable
fun SearchField(
    text: String,
    onTextChange: (String) -> Unit,
    modifier: Modifier,
    placeholder: String = "Search workouts...",
) {
    val colors = LocalWodSoupColors.current
    // The expanded flag is the only switch between the search row and the collapsed button; the
    // row's Cancel sets it back.
    val expanded = remember { mutableStateOf<Any?>(false) }
    // focused is true only when expanded holds Boolean true. The state is typed Any?, so any other
    // value, null included, counts as collapsed. Both AnimatedVisibility blocks read this one
    // value, so at rest exactly one of them shows; during a switch both can be on screen while one
    // exits and the other enters.
    val focused = expanded.value == true
    // Remembered so the same requester survives recomposition; it goes into the expanded row's
    // content together with the focus manager.
    val focusRequester = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current

    // The Box stacks both states in the same space, and its horizontal and bottom padding of
    // Spacing.lg applies around either one.
    Box(
        modifier =
            modifier
                .fillMaxWidth()
                .padding(horizontal = Spacing.lg)
                .padding(bottom = Spacing.lg),
    ) {
        // The search row while expanded (the first commit's CalendarSheetLambda kind 0): it takes
        // focus, and offers Clear while there is a query and Cancel, which clears it and collapses.
        AnimatedVisibility(
            visible = focused,
            enter =
                fadeIn(
                    animationSpec = tween(durationMillis = 220),
                ) + slideInHorizontally(
                    initialOffsetX = { -it / 2 },
                    animationSpec = tween(durationMillis = 220),
                ),
            exit =
                fadeOut(
                    animationSpec = tween(durationMillis = 220),
                ),
            content = composableAs(CalendarSheetLambda(colors, focusManager, focusRequester, text, onTextChange, expanded)),
        )
        // Search button while the field is collapsed
        AnimatedVisibility(
            visible = !focused,
            modifier = Modifier.align(Alignment.BottomEnd),
            enter =
                fadeIn() +
                    scaleIn(initialScale = 0.4f),
            exit =
                fadeOut(tween(durationMillis = 150)) +
                    scaleOut(targetScale = 0.4f),
        ) {
            // The tap only sets the flag; recomposition does the rest. The button fades out over
            // 150 ms while the row fades in over 220 ms and slides in from half its width to the
            // left.
            IconButton(
                onClick = {
                    expanded.value = true
                },
            ) {
                // The content description is needed because the button has no visible text.
                Icon(
                    imageVector = Icons.Default.Search,
                    contentDescription = "Search",
                    tint = colors.textSecondary,
                )
            }
        }
    }
}

/**
 * Draws an icon and a text in one vertically centered row, 5 dp apart. The icon uses the text's
 * color and has a null content description, so screen readers announce only the text.
 */
@Composable
fun IconLabel(
    text: String,
    icon: ImageVector,
    style: TextStyle,
    color: Color,
    iconSize: Dp = 14.dp,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(5.dp),
    ) {
        Icon(
            imageVector = icon,
            contentDescription = null,
            tint = color,
            modifier = Modifier.size(iconSize),
        )
        Text(text = text, style = style, color = color)
    }
}

/**
 * Month card with a navigation header and a grid. The arrows pass displayedMonth minus or plus one
 * month to onMonthChange, the Today chip calls onToday, and isExpanded picks MonthGrid or
 * WeekGrid. Whichever grid is shown receives the same month, selection, today and marks.
 */
@Composable
fun CalendarMonth(
    displayedMonth: YearMonth,
    selectedDate: LocalDate,
    today: LocalDate,
    marks: MonthMarks,
    onMonthChange: (YearMonth) -> Unit,
    onSelect: (LocalDate) -> Unit,
    onToday: () -> Unit,
    modifier: Modifier,
    isExpanded: Boolean,
) {
    val colors = LocalWodSoupColors.current
    // The "Today" shortcut is hidden only when today is both displayed and selected
    val isOnToday = displayedMonth == YearMonth.from(today) && selectedDate == today

    Column(
        modifier =
            modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(RadiusTokens.md))
                .background(colors.bgCard)
                .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(Spacing.md),
    ) {
        // Header
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // YearMonth.minusMonths rolls across years, so going back from January lands on
            // December of the previous year.
            IconActionButton(
                icon = BackArrow,
                contentDescription = "Previous month",
                onClick = { onMonthChange(displayedMonth.minusMonths(1)) },
                size = 24.dp,
            )

            // This spacer and the one after the chip share the free width equally, so the title
            // and the chip stay centered as a group between the arrows.
            Spacer(modifier = Modifier.weight(1f))
            // The title formats the first day of the month with "MMMM yyyy" in the default locale,
            // giving the full month name and a four-digit year.
            Text(
                text =
                    displayedMonth.atDay(1).format(
                        DateTimeFormatter.ofPattern(
                            "MMMM yyyy",
                            Locale.getDefault(),
                        ),
                    ),
                style = Typography.headlineMedium.withWeight(FontWeight.ExtraBold),
                color = colors.textPrimary,
            )
            // The chip appears once either condition fails, for example after stepping one month
            // forward while today is still selected. It fades and scales from 0.8.
            AnimatedVisibility(
                visible = !isOnToday,
                enter = fadeIn() + scaleIn(initialScale = .8f),
                exit = fadeOut() + scaleOut(targetScale = .8f),
            ) {
                // Modifier order matters here. The border is drawn at the outer bounds, clip keeps
                // the click ripple inside the rounded shape, and padding comes after clickable so
                // the padded area is also tappable.
                Text(
                    text = "Today",
                    style = Typography.labelMedium,
                    color = colors.accentPrimary,
                    fontWeight = FontWeight.SemiBold,
                    modifier = Modifier
                        .border(1.dp, colors.accentPrimary.copy(alpha = 0.25f), RoundedCornerShape(RadiusTokens.xs))
                        .clip(RoundedCornerShape(RadiusTokens.xs))
                        .clickable { onToday() }
                        .padding(horizontal = Spacing.sm, vertical = Spacing.xs),
                )
            }
            Spacer(modifier = Modifier.weight(1f))
            // plusMonths likewise rolls December into January of the next year.
            IconActionButton(
                icon = ForwardArrow,
                contentDescription = "Next month",
                onClick = { onMonthChange(displayedMonth.plusMonths(1)) },
                size = 24.dp,
            )
        }

        // Month or week grid
        if (isExpanded) {
            MonthGrid(
                displayedMonth,
                selectedDate,
                today,
                marks,
                onSelect,
            )
        } else {
            WeekGrid(
                displayedMonth,
                selectedDate,
                today,
                marks,
                onSelect,
            )
        }
    }
}

/**
 * One scrolling list for the selected day: all workouts first, then all sessions, with Spacing.lg
 * side padding on the content.
 */
@Composable
fun ItemList(
    state: CalendarState,
    callbacks: CalendarCallbacks,
) {
    // This one modifier is given to every item, so workouts and sessions get the same gap below
    // each entry.
    val itemModifier = Modifier.padding(bottom = Spacing.lg)
    LazyColumn(
        modifier =
            Modifier
                .fillMaxSize(),
        contentPadding = PaddingValues(horizontal = Spacing.lg),
    ) {
        // Keys must be unique within the list, and workouts and sessions are numbered
        // independently. The prefixes keep an id shared by both apart: id 7 gives "workout-7" and
        // "session-7".
        items(
            items = state.dayWorkouts,
            key = { "workout-${it.workout.id}" },
        ) { workout ->
            DuplicateDeleteActions(state, workout, callbacks.workout, itemModifier)
        }
        // Each item's lambda captures its own session, so a tap passes that session's id to
        // onViewSession.
        items(
            items = state.daySessions,
            key = { "session-${it.id}" },
        ) { session ->
            SessionCard(state.selectedDate, state.today, session, { callbacks.onViewSession(session.id) }, itemModifier)
        }
    }
}

// Card for one calendar session: day header, title, result summary, note and the first few lines.
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun SessionCard(
    date: LocalDate,
    today: LocalDate,
    session: CalendarSession,
    onView: () -> Unit,
    modifier: Modifier,
) {
    // This card takes its colors from the color scheme composition local, not from the theme
    // colors that the other composables here use.
    val C = ColorSchemes.localColorScheme.current

    // personalBests is used as a count: it is compared with 0 and 1 and printed in the chip.
    val dayPRs = session.personalBests

    // The card clips to cardShape before painting the surface, so the fill gets rounded corners.
    // The 1.5 dp accent border uses the same shape, and padding comes last so the content sits 16
    // dp inside the border.
    Column(
        modifier    = modifier.fillMaxWidth().clip(ActionMenuDefaults.cardShape).background(C.surface).border(1.5f.dp, C.accent, ActionMenuDefaults.cardShape).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(Dimens.spacingMd),
    ) {
        // ── 1. Date header ───────────────────────────────────────────────────────────────────────────────────────────────────────
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(Dimens.spacingSm)) {
            // invisibleToUser hides the status icon from accessibility services, which is why the
            // function opts in to ExperimentalComposeUiApi; the header text beside it carries the
            // meaning.
            CalendarComposables.StatusIcon(
                17.dp,
                Modifier.semantics {
                    invisibleToUser()
                },
            )
            // The header reads "Today" when the date equals today, and otherwise the full weekday
            // name in the default locale, such as "Monday".
            AppComponents.SectionHeader(
                if (date == today) "Today" else date.format(DateTimeFormatter.ofPattern("EEEE", Locale.getDefault())),
            )
            Spacer(Modifier.weight(1f))
            // The chip shows only for a positive count; zero hides it. A count of 1 reads "1 PR",
            // and a count of 3 reads "3 PRs".
            if (dayPRs > 0) {
                val dayPrTxt = if (dayPRs == 1) "1 PR" else "$dayPRs PRs"
                val chipShape = RoundedCornerShape(5.dp)
                // The chip is clipped before its background is drawn, so the fill is rounded.
                // clearAndSetSemantics replaces the abbreviation for screen readers, so a count of
                // 3 is announced as "3 personal records".
                Text(
                    text     = dayPrTxt,
                    color    = C.onAccentContainer,
                    style    = FontStyles.withWeight(TypeScale.labelSmall, FontWeight.W800).copy(letterSpacing = 0.6.sp),
                    modifier = Modifier.clip(chipShape).background(C.accentContainer).padding(horizontal = 7.dp, vertical = 3.dp)
                        .clearAndSetSemantics {
                            contentDescription = "$dayPRs personal records"
                        },
                )
            }
        }

        // ── 2. Session title ──────────────────────────────────────────────────────────────────
        Column(verticalArrangement = Arrangement.spacedBy(Dimens.spacingXs)) {
            Text(session.name, color = C.textPrimary, style = FontStyles.withWeight(TypeScale.bodyLarge, FontWeight.W800))

            // For a duration of "45 min" and two results, this gives "Session · 45 min · 2
            // results".
            val titleStr = "Session" + " · " + session.durationText + " · " + if (session.resultCount == 1) "1 result" else "${session.resultCount} results"

            // The summary goes through IconLabel with the outlined trophy icon at 13 dp,
            // overriding the 14 dp default, and is drawn in the accent color.
            IconLabel(
                titleStr,
                Icons.Outlined.EmojiEvents,
                FontStyles.withWeight(TypeScale.labelMedium, FontWeight.W700),
                C.accent,
                13.dp,
            )

            val noteText = session.note
            // Only a null note hides this text. A long note is cut to three lines and ends with an
            // ellipsis.
            if (noteText != null) {
                Text(
                    text     = noteText,
                    color    = C.textSecondary,
                    style    = TypeScale.bodySmall,
                    maxLines = 3,
                    overflow = TextOverflow.Ellipsis,
                )
            }
        }

        // ── 3. Lines (first four, then a count of the rest) ────────────────────────────────────
        if (session.lines.isNotEmpty()) {
            // The whole block is skipped when there are no lines, so an empty column adds no
            // vertical padding.
            Column(
                modifier            = Modifier.padding(vertical = Dimens.spacingXs),
                verticalArrangement = Arrangement.spacedBy(Dimens.spacingSm),
            ) {
                // take(4) returns fewer when the list is shorter, so two lines give two rows. The
                // name takes the remaining width through its weight and wraps to at most two
                // lines, leaving the value on the right at its natural width.
                session.lines.take(4).forEach { line ->
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(
                            text     = line.name,
                            color    = C.textPrimary,
                            style    = FontStyles.withWeight(TypeScale.bodyMedium, FontWeight.W600),
                            maxLines = 2,
                            modifier = Modifier.weight(1f),
                        )
                        Spacer(Modifier.width(Dimens.spacingSm))
                        // Values on personal-best lines use the accent color, as the chip does;
                        // other values use the secondary text color.
                        Text(
                            text  = line.valueText,
                            style = FontStyles.numeric(FontStyles.withWeight(TypeScale.bodyMedium, FontWeight.W600)),
                            color = if (line.personalBest) C.accent else C.textSecondary,
                        )
                    }
                }
                // With seven lines, four rows show and this reads "+3 more"; with four or fewer,
                // nothing is added.
                if (session.lines.size > 4) {
                    Text(
                        text  = "+${session.lines.size - 4} more",
                        color = C.textSecondary,
                        style = FontStyles.withWeight(TypeScale.bodySmall, FontWeight.W600),
                    )
                }
            }
        }

        // ── 4. View button ──────
        AppComponents.PrimaryButton(
            "View Session",
            onView,
        )
    }
}
