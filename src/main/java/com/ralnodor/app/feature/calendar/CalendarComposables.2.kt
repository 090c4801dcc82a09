package com.ralnodor.app.feature.calendar

import android.text.format.DateFormat
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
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
import theme.LocalAppColors
import app.data2.WorkoutFull
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.util.Locale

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
            is SourceChoice.Plan -> full.workout.source == CalendarTab.Plan(choice.slug)
        }
        matches && (clientFilter == null || full.workout.clientTag == clientFilter)
    }
    // Sorting before grouping keeps each day's list in creation order, since groupBy preserves
    // encounter order.
    val workoutsByDate = visible.sortedBy { it.workout.createdAt }.groupBy { it.workout.getDate() }

    // Sessions only show without a client filter and for the "All" or "Yours" choice.
    val shownSessions = if (clientFilter == null && (choice == SourceChoice.All || choice == SourceChoice.Yours)) {
        sessions.sortedBy { it.date }
    } else {
        emptyList()
    }
    val sessionsByDate = shownSessions.groupBy { it.date }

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
    val sessionLabelsByDate = sessionsByDate.mapValues { (_, daySessions) -> daySessions.map { it.label } }
    val titlesByDate = workoutsByDate.mapValues { (_, workouts) ->
        workouts.map { it.workout.title.ifEmpty { "Workout" } }
    }
    // Completed days and session-only days are passed together as one set.
    val marks = CalendarMarks(sourcesByDate, completedDays + sessionOnlyDays, sessionLabelsByDate, titlesByDate)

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
    is CalendarTab.Plan -> LocalAppColors.current.planColor
}

@Composable
fun CalendarTab.filterBorderColor(): Color = when (this) {
    CalendarTab.Mine -> Color.f
    CalendarTab.Coach -> LocalAppColors.current.coachBorder
    is CalendarTab.Plan -> LocalAppColors.current.planBorder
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
        if (tag != null) return CalendarTab.Plan(tag.slug)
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

private fun sourceDescription(tab: CalendarTab): String = when (tab) {
    CalendarTab.Mine -> "yours"
    CalendarTab.Coach -> "from your coach"
    is CalendarTab.Plan -> "from a plan"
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
                    Text(action.label)
                }
            }
        }
    }
}
