package com.ralnodor.app.feature.calendar

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.ralnodor.app.data.model.flattenGroups
import com.ralnodor.app.data.model.isDone
import com.ralnodor.app.ui.components.pressClickable
import icons.ActionIcons
import theme.CardShape
import app.theme.Dimens
import theme.LocalAppColors
import app.theme.TypeScale
import theme.tabular
import theme.withWeight
import app.data2.WorkoutFull
import com.ralnodor.app.feature.program.ui.SheetAction
import android.text.format.DateFormat
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.TextButton
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import com.ralnodor.app.data.db.WorkoutEntity
import com.ralnodor.app.data.model.getDate
import com.ralnodor.app.data.model.isCompleted
import com.ralnodor.app.ui.components.AppBottomSheet
import glyphs.coachIcon
import icons.linkIcon
import icons.planIcon
import plans.planNamesBySlug
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.util.Locale

/** A single workout row in the calendar list / day sheet. */
@Composable
fun WorkoutCard(
    full: WorkoutFull,
    dateText: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val colors = LocalAppColors.current
    // Progress counts over the flattened item list.
    val items = full.flattenGroups()
    val total = items.size
    val completedLogged = items.count { it.item.isCompleted }
    val doneCount = items.count { it.item.isDone }
    // The card counts as complete only when the list is non-empty, every item is done, and at
    // least one item is logged as completed. An empty workout never shows the check mark.
    val allStrengthDone = total > 0 && doneCount == total && completedLogged > 0
    // With zero items done, the card falls through to the plain exercise count.
    val inProgress = doneCount > 0 && !allStrengthDone
    // Only an empty title is replaced. A whitespace-only title is shown as is.
    val title = full.workout.title.ifEmpty { "Untitled workout" }
    // Accessibility label: one readable sentence covering title, date and status,
    // instead of each <Text> node read separately by TalkBack.
    val accessibilityLabel = when {
        allStrengthDone -> "$title, $dateText, completed"
        // The spoken count uses completedLogged, while the visible counter uses doneCount, so the
        // two can differ.
        inProgress -> "$title, $dateText, in progress, $completedLogged of $total done"
        else -> "$title, $dateText, $total exercises"
    }
    // Order matters here. alpha comes first so the border is dimmed too. pressClickable sits
    // before padding so the whole card is the touch target. defaultMinSize sits before padding, so
    // the 44dp minimum includes the 14dp padding.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .alpha(if (allStrengthDone) 0.55f else 1f)
            .clip(CardShape)
            .background(colors.surface)
            .border(1.5.dp, full.workout.source.filterBorderColor(), CardShape)
            .pressClickable(ripple = false, onClick = onClick)
            .defaultMinSize(minHeight = 44.dp)
            .padding(14.dp)
            .clearAndSetSemantics {
                contentDescription = accessibilityLabel
                // clearAndSetSemantics drops the click action that pressClickable exposes, so it
                // is re-added here. Returning true reports the action as handled.
                onClick(label = null) {
                    onClick.invoke()
                    true
                }
            },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(3.dp),
        ) {
            Text(title, color = colors.onSurface,
                style = TypeScale.titleSmall.withWeight(FontWeight.SemiBold))
            // Second line: date · tag
            Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                Text(dateText, color = colors.onSurfaceVariant, style = TypeScale.caption)
                // The "·" separator is drawn only when there is a tag to follow it.
                if (full.workout.clientTag.isNotEmpty()) {
                    Text("·", color = colors.onSurfaceVariant, style = TypeScale.caption)
                    Text(full.workout.clientTag, color = colors.onSurfaceVariant,
                        overflow = TextOverflow.Ellipsis, maxLines = 1,
                        style = TypeScale.caption)
                }
            }
            // Source line: origin icon + who sent it
            val src = describeSource(full.workout)
            if (src != null) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(3.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Icon(src.icon, contentDescription = null,
                        modifier = Modifier.size(11.dp),
                        tint = full.workout.source.filterColor())
                    // When sentByName is present, it replaces the source text. An empty name would
                    // read "From ".
                    val from = full.workout.sentByName
                        ?.let { "From $it" } ?: src.text
                    Text(from, color = full.workout.source.filterColor(),
                        style = TypeScale.label.withWeight(FontWeight.SemiBold))
                }
            }
        }
        Spacer(Modifier.width(8.dp))
        val countStyle = TypeScale.titleSmall.withWeight(FontWeight.Bold).tabular()
        if (allStrengthDone) {
            Icon(ActionIcons.Check, null,
                modifier = Modifier.size(19.dp),
                tint = colors.primary)
        } else if (inProgress) {
            Row {
                Text("$doneCount", color = colors.primary, style = countStyle)
                Text("$total/", color = colors.onSurfaceVariant, style = countStyle)
            }
        } else {
            // Only exactly 1 takes the singular, so an empty workout reads "0 exercises".
            Text(if (total == 1) "1 exercise" else "$total exercises",
                color = colors.primary,
                style = TypeScale.labelLarge.withWeight(FontWeight.SemiBold).tabular())
        }
        Spacer(Modifier.width(Dimens.gap))
        Icon(
            ActionIcons.More,
            contentDescription = null,
            modifier = Modifier.size(18.dp),
            tint = colors.onSurfaceVariant,
        )
    }
}

@Composable
fun UndoDeleteBar(
    count: Int,
    onUndo: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val c = LocalAppColors.current
    // The first two paddings sit outside clip and background, so they act as an outer margin. The
    // last start padding insets the text inside the card.
    Row(
        modifier = modifier
            .padding(horizontal = Dimens.cardPadding)
            .padding(bottom = Dimens.gap)
            .fillMaxWidth()
            .clip(CardShape)
            .background(c.surface)
            .border(width = 1.dp, color = c.outline, shape = CardShape)
            .padding(start = Dimens.innerPadding),
        horizontalArrangement = Arrangement.spacedBy(Dimens.gap),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A count of 0 or 1 both read "Workout deleted".
        Text(
            if (count > 1) "$count workouts deleted" else "Workout deleted",
            modifier = Modifier.weight(1f),
            color = c.onSurface,
            style = TypeScale.labelLarge.withWeight(FontWeight.Medium),
        )
        Text(
            "Undo",
            modifier = Modifier.pressClickable(onClick = onUndo),
            color = c.primary,
            style = TypeScale.labelLarge.withWeight(FontWeight.SemiBold),
        )
    }
}

// Calendar helpers: building the calendar state, the source labels and colours, date formatting,
// the month grid and the action sheet.

fun buildCalendarState(
    saved: List<WorkoutFull>,
    sessions: List<CalendarSession>,
    hidden: Map<String, Long>,
    sourceChoice: SourceChoice,
    clientFilter: String?,
    showAll: Boolean,
    displayedMonth: YearMonth,
    selectedDate: LocalDate,
    today: LocalDate,
    busy: Boolean,
    revision: Int,
): CalendarState {
    val hasCoach = saved.any { it.workout.source == CalendarTab.Coach }

    // Distinct plan slugs, in the order the workouts were created.
    val seenSlugs = LinkedHashSet<String>()
    // Sorting by creation time first means each slug keeps the position of its oldest workout, and
    // the set lets only that first occurrence through. Coach workouts never yield a slug, because
    // parsePlanTag returns null for them.
    val planSlugs = saved.sortedBy { it.workout.createdAt }.mapNotNull { full ->
        full.workout.parsePlanTag()?.slug?.takeIf { seenSlugs.add(it) }
    }

    // A choice that no longer matches any workout falls back to "All".
    val choice = when (sourceChoice) {
        SourceChoice.All, SourceChoice.Yours -> sourceChoice
        SourceChoice.Coach -> if (hasCoach) sourceChoice else SourceChoice.All
        is SourceChoice.Plan -> if (sourceChoice.slug in planSlugs) sourceChoice else SourceChoice.All
    }

    // Chips are null when every workout is the user's own, so no chip row is built in that case.
    val chips = if (hasCoach || planSlugs.isNotEmpty()) {
        buildList {
            add(SourceChip("All", SourceChoice.All, "All workouts", ChipTint.Accent))
            add(SourceChip("Yours", SourceChoice.Yours, "Workouts you made", ChipTint.Accent))
            if (hasCoach) {
                add(SourceChip("Coach", SourceChoice.Coach, "Workouts from your coach", ChipTint.Coach))
            }
            for (slug in planSlugs) {
                val name = planNamesBySlug[slug] ?: "Plan"
                add(SourceChip(name, SourceChoice.Plan(slug), "$name plan", ChipTint.Plan))
            }
        }
    } else {
        null
    }

    val visible = saved.filter { full ->
        val matches = when (choice) {
            SourceChoice.All -> true
            SourceChoice.Yours -> full.workout.source == CalendarTab.Mine
            SourceChoice.Coach -> full.workout.source == CalendarTab.Coach
            is SourceChoice.Plan -> full.workout.source == Plan(choice.slug)
        }
        matches && (clientFilter == null || full.workout.clientTag == clientFilter)
    }
    // Sorting before grouping keeps each day's list in creation order, since groupBy preserves
    // encounter order.
    val workoutsByDate = visible.sortedBy { it.workout.createdAt }.groupBy { it.workout.getDate() }

    // Sessions only show without a client filter and for the "All" or "Yours" choice.
    val shownSessions = if (clientFilter == null && (choice == SourceChoice.All || choice == SourceChoice.Yours)) {
        sessions.sortedBy { it.day }
    } else {
        emptyList()
    }
    val sessionsByDate = shownSessions.groupBy { it.day }

    // A day counts as completed only inside the displayed month and only when every visible
    // workout on it is completed.
    val completedDays = workoutsByDate
        .filterKeys { YearMonth.from(it) == displayedMonth }
        .filterValues { workouts -> workouts.all { it.isCompleted() } }
        .keys
    // This checks visible workouts only, so a day whose workouts were all filtered out can still
    // count as session-only.
    val sessionOnlyDays = sessionsByDate.keys.filter { date ->
        workoutsByDate[date] == null && YearMonth.from(date) == displayedMonth
    }

    val sourcesByDate = workoutsByDate.mapValues { (_, workouts) -> workouts.map { it.workout.source } }
    val sessionLabelsByDate = sessionsByDate.mapValues { (_, daySessions) -> daySessions.map { it.name } }
    val titlesByDate = workoutsByDate.mapValues { (_, workouts) ->
        workouts.map { it.workout.title.ifEmpty { "Workout" } }
    }
    // Completed days and session-only days are passed together as one set.
    val marks = MonthMarks(sourcesByDate, completedDays + sessionOnlyDays, sessionLabelsByDate, titlesByDate)

    // Client tags, newest first, without those hidden after their latest workout.
    val seenTags = LinkedHashSet<String>()
    val clients = ArrayList<String>()
    // Going newest first, the set admits each tag only at its newest workout. The hidden time is
    // therefore compared against that newest workout, and a tag shows again once a workout is
    // created after it was hidden.
    for (full in saved.sortedByDescending { it.workout.createdAt }) {
        val tag = full.workout.clientTag
        // Workouts without a client tag never add an entry.
        if (tag.isEmpty() || !seenTags.add(tag)) continue
        val hiddenAt = hidden[tag]
        if (hiddenAt != null && full.workout.createdAt <= hiddenAt) continue
        clients.add(tag)
    }

    return CalendarState(
        today,
        displayedMonth,
        selectedDate,
        chips,
        choice,
        clients,
        clientFilter,
        showAll,
        marks,
        workoutsByDate[selectedDate] ?: emptyList(),
        sessionsByDate[selectedDate] ?: emptyList(),
        busy,
        revision,
        true,
    )
}

@Composable
fun CalendarTab.filterColor(): Color = when (this) {
    CalendarTab.Mine -> LocalAppColors.current.mineColor
    CalendarTab.Coach -> LocalAppColors.current.coachColor
    else -> LocalAppColors.current.planColor
}

@Composable
fun CalendarTab.filterBorderColor(): Color = when (this) {
    CalendarTab.Mine -> Color.f
    CalendarTab.Coach -> LocalAppColors.current.coachBorder
    else -> LocalAppColors.current.planBorder
}

// Plan workouts carry "plan:<slug>:<week>:<day>" in their gym name.
fun WorkoutEntity.parsePlanTag(): PlanTag? {
    val sentBy = sentByName
    // A workout with a sender is always a coach workout, even if its gym name looks like a plan
    // tag.
    if (sentBy != null) return null
    val gymName = sentFromGymName ?: return null
    if (!gymName.startsWith("plan:")) return null
    val parts = gymName.removePrefix("plan:").split(":")
    // "plan:abc:2:3" splits into ["abc", "2", "3"]. A slug containing ':' gives more parts and is
    // rejected.
    if (parts.size != 3) return null
    val week = parts[1].toIntOrNull() ?: return null
    val day = parts[2].toIntOrNull() ?: return null
    return PlanTag(parts[0], week, day)
}

val WorkoutEntity.source: CalendarTab
    get() {
        // The coach check comes first, so a coach workout never becomes a plan or own workout.
        if (sentByName != null) return CalendarTab.Coach
        val tag = parsePlanTag()
        if (tag != null) return Plan(tag.slug)
        return CalendarTab.Mine
    }

fun WorkoutEntity.describeSource(): SourceLine? {
    // A shared link is checked before plan and sender, so it takes precedence over both.
    if (sentFromGymName == "shared-link") return SourceLine("Shared by link", linkIcon)
    val planName = parsePlanTag()?.let { tag ->
        val name = planNamesBySlug[tag.slug] ?: "Plan"
        "$name · Week ${tag.week}, Day ${tag.day}"
    }
    if (planName != null) return SourceLine(planName, planIcon)
    val by = sentByName ?: return null
    val gym = sentFromGymName
    val text = if (gym != null) "From $by · $gym" else "From $by"
    return SourceLine(text, coachIcon)
}

fun sourceDescription(tab: CalendarTab): String = when (tab) {
    CalendarTab.Mine -> "yours"
    CalendarTab.Coach -> "from your coach"
    else -> "from a plan"
}

// Uses the locale's best pattern for the skeleton, or the fallback pattern when there is none.
fun localizedFormatter(skeleton: String, fallback: String): DateTimeFormatter {
    val locale = Locale.getDefault()
    // A failing lookup or a blank pattern both fall back to the given pattern.
    val best = runCatching { DateFormat.getBestDateTimePattern(locale, skeleton) }.getOrNull()
    val pattern = best?.takeIf { it.isNotBlank() } ?: fallback
    return DateTimeFormatter.ofPattern(pattern, locale)
}

@Composable
fun rememberViewHolder(): HapticHelper {
    val view = LocalView.current
    // Keyed on the view, so a new helper is made when the view changes.
    return remember(view) { HapticHelper(view) }
}

// Weeks start on Monday; empty cells pad the first and last week.
fun buildMonthGrid(month: YearMonth): List<List<LocalDate?>> {
    val first = month.atDay(1)
    // DayOfWeek.value runs from Monday = 1 to Sunday = 7, so leading is 0 to 6. A month starting
    // on Wednesday gets 2 empty cells.
    val leading = first.dayOfWeek.value - 1
    val cells = ArrayList<LocalDate?>(leading)
    repeat(leading) { cells.add(null) }
    for (day in 1..month.lengthOfMonth()) cells.add(month.atDay(day))
    // A 31-day month starting on Sunday has 6 + 31 = 37 cells, which are padded to 42, giving six
    // rows.
    while (cells.size % 7 != 0) cells.add(null)
    return cells.chunked(7)
}

@Composable
fun ActionSheet(
    title: String,
    subtitle: String?,
    actions: List<SheetAction>,
    onDismiss: () -> Unit,
) {
    val colors = LocalAppColors.current
    AppBottomSheet(onDismissRequest = onDismiss) {
        Column {
            Text(title)
            if (subtitle != null) Text(subtitle)
            actions.forEach { action ->
                HorizontalDivider(color = colors.planBorder)
                // The action runs before the sheet is dismissed.
                TextButton(onClick = {
                    action.onClick()
                    onDismiss()
                }) {
                    Text(action.title)
                }
            }
        }
    }
}
