/*
 * Turns saved workouts and sessions into a calendar state and draws the calendar screen from it.
 * buildCalendarState is a pure function: it narrows the saved workouts by source choice and client
 * tag, groups them and the sessions by date, and derives the month marks, the source chips and the
 * client tag list. The composables only read that state. Month grids and day cells draw dots,
 * badges and labels from MonthMarks. The day section shows chips, workout cards or the empty
 * panel. CalendarSection picks the wide or single-column layout and overlays the undo bar. The
 * source property, built on parsePlanTag and the sender name, drives both the filtering and the
 * colours.
 */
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
import theme.Shapes.card as CardShape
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
import androidx.compose.ui.graphics.f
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
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import com.ralnodor.app.ui.components.PrimaryButton
import com.ralnodor.app.ui.components.SecondaryButton
import com.ralnodor.app.ui.components.tapClickable
import glyphs.ListIcons
import icons.AppIcons
import app.theme.ColorSchemes
import app.theme.FontStyles
import androidx.compose.runtime.mutableStateOf
import com.ralnodor.app.ui.figures.FigureImage
import com.ralnodor.app.ui.figures.rememberFigure
import app.icons.VectorIcons
import theme.IconShape
import theme.wodsoupColorScheme
import vectors.IconCache
import vectors.PersonIcons
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.sp
import com.ralnodor.app.ui.components.tappable
import theme.Corners
import theme.LocalColorScheme
import theme.asDayNumber
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.ui.graphics.vector.ImageVector
import app.theme.ActionMenuDefaults
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Warning
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.Dp
import com.ralnodor.app.ui.components.RefreshableContainer
import com.ralnodor.app.ui.components.appClickable
import icons.checkCircleIcon
import shapes.RoundShape
import shapes.buttonShape
import theme.withFontWeight
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import theme.LocalWodSoupColors
import theme.Spacing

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
    // total counts every item after groups are flattened, so a grouped exercise counts once per
    // item, not once per group.
    val total = items.size
    // completedLogged counts items whose isCompleted flag is set, while doneCount below counts
    // isDone; the two counts are kept apart because the completed state needs both.
    val completedLogged = items.count { it.item.isCompleted }
    val doneCount = items.count { it.item.isDone }
    // The card is completed only when the list is non-empty, every item is done and at least one
    // item has isCompleted set. For example, 4 items with 4 done and none logged as completed is
    // not completed; it falls into the in-progress case below.
    val allStrengthDone = total > 0 && doneCount == total && completedLogged > 0
    // In progress means at least one item is done but the completed test failed; with zero done
    // items the card shows the plain exercise count instead.
    val inProgress = doneCount > 0 && !allStrengthDone
    // The same fallback title feeds both the visible text and the spoken label, so TalkBack and
    // the screen agree.
    val title = full.workout.title.ifEmpty { "Untitled workout" }
    // Accessibility label: one readable sentence covering title, date and status,
    // instead of each <Text> node read separately by TalkBack.
    val accessibilityLabel = when {
        // Branch order matters: the completed case is tested first, so a finished workout is never
        // announced with a done-of-total count.
        allStrengthDone -> "$title, $dateText, completed"
        // The spoken count uses doneCount, the same as the visible counter.
        inProgress -> "$title, $dateText, in progress, $doneCount of $total done"
        else -> "$title, $dateText, $total exercises"
    }
    // Modifier order: alpha wraps everything, so a completed card dims as a whole, border
    // included. pressClickable comes before padding, so the padded area is tappable too.
    // clearAndSetSemantics drops the child Text nodes from the accessibility tree.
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
                // clearAndSetSemantics also removes the click action that pressClickable exposed,
                // so it is declared again here.
                contentDescription = accessibilityLabel
                // The action has no custom label and calls the same onClick as a tap; returning
                // true reports it as handled.
                onClick(label = null) {
                    onClick.invoke()
                    true
                }
            },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the text column all leftover width, so the counter and the overflow
        // icon on the right keep their natural sizes.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(3.dp),
        ) {
            Text(title, color = colors.onSurface,
                style = TypeScale.titleSmall.withWeight(FontWeight.SemiBold))
            // Second line: date · tag
            Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                Text(dateText, color = colors.onSurfaceVariant, style = TypeScale.caption)
                // The dot separator and the tag appear only together, so an untagged workout shows
                // the date alone.
                if (full.workout.clientTag.isNotEmpty()) {
                    Text("·", color = colors.onSurfaceVariant, style = TypeScale.caption)
                    Text(full.workout.clientTag, color = colors.onSurfaceVariant,
                        overflow = TextOverflow.Ellipsis, maxLines = 1,
                        style = TypeScale.caption)
                }
            }
            // Source line: origin icon + who sent it
            val src = full.workout.describeSource()
            // describeSource returns null for a workout that has no sender name, no plan tag and
            // is not shared by link, so own workouts get no source line.
            if (src != null) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(3.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Icon(src.icon, contentDescription = null,
                        modifier = Modifier.size(11.dp),
                        tint = full.workout.source.filterColor())
                    // A sender name replaces describeSource's text with a bare "From name", so the
                    // gym suffix that describeSource adds for coach workouts is not shown here.
                    val from = full.workout.sentByName
                        ?.let { "From $it" } ?: src.text
                    Text(from, color = full.workout.source.filterColor(),
                        style = TypeScale.label.withWeight(FontWeight.SemiBold))
                }
            }
        }
        Spacer(Modifier.width(8.dp))
        val countStyle = TypeScale.titleSmall.withWeight(FontWeight.Bold).tabular()
        // The trailing slot shows one of three things: a check for a completed workout, a split
        // counter such as "2" in primary and "/5" in the variant colour for 2 of 5 done, or the
        // exercise count.
        if (allStrengthDone) {
            Icon(ActionIcons.Check, null,
                modifier = Modifier.size(19.dp),
                tint = colors.primary)
        } else if (inProgress) {
            Row {
                Text("$doneCount", color = colors.primary, style = countStyle)
                Text("/$total", color = colors.onSurfaceVariant, style = countStyle)
            }
        } else {
            // Only a count of exactly 1 is singular; an empty workout reads "0 exercises".
            Text(if (total == 1) "1 exercise" else "$total exercises",
                color = colors.primary,
                style = TypeScale.labelLarge.withWeight(FontWeight.SemiBold).tabular())
        }
        Spacer(Modifier.width(Dimens.gap))
        // The overflow icon is decorative and has no click of its own; a tap anywhere on the card
        // goes to onClick.
        Icon(
            ActionIcons.More,
            contentDescription = null,
            modifier = Modifier.size(18.dp),
            tint = colors.onSurfaceVariant,
        )
    }
}

/** [UndoDeleteBar] called with the composer by hand; bit 2 of [defaults] leaves the modifier at its default. */
@JvmName("UndoDeleteBarHandCall")
fun UndoDeleteBar(count: Int, onUndo: () -> Unit, modifier: Modifier?, composer: androidx.compose.runtime.Composer, changed: Int, defaults: Int) =
    androidx.compose.runtime.drawComposable(composer, changed) { UndoDeleteBar(count, onUndo, if ((defaults and 4) != 0 || modifier == null) Modifier else modifier) }

/**
 * A floating bar that reports deleted workouts and offers Undo. A count of 0 or 1 shows the
 * singular text.
 */
@Composable
fun UndoDeleteBar(
    count: Int,
    onUndo: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val c = LocalAppColors.current
    // The first two paddings sit before clip and background, so they act as outer margins. The
    // last padding is inside the card and only at the start, which lets the Undo text reach the
    // card's end edge.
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
        Text(
            if (count > 1) "$count workouts deleted" else "Workout deleted",
            modifier = Modifier.weight(1f),
            color = c.onSurface,
            style = TypeScale.labelLarge.withWeight(FontWeight.Medium),
        )
        // Only the Undo text is clickable; tapping the message does nothing.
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
    // Everything is derived from the arguments, with no side effects. The steps are: validate the
    // source choice, build the chips, filter the workouts, group workouts and sessions by date,
    // compute the marks, then collect the client tags. hasCoach is true when any saved workout
    // classifies as a coach workout.
    val hasCoach = saved.any { it.workout.source == CalendarTab.Coach }

    // Distinct plan slugs, in the order the workouts were created.
    val seenSlugs = LinkedHashSet<String>()
    // Sorting by creation time first means each slug is kept at its earliest workout.
    // seenSlugs.add returns false for a repeat, so takeIf drops it. For example, workouts with
    // slugs a, b, a in creation order give [a, b].
    val planSlugs = saved.sortedBy { it.workout.createdAt }.mapNotNull { full ->
        full.workout.parsePlanTag()?.slug?.takeIf { seenSlugs.add(it) }
    }

    // A choice that no longer matches any workout falls back to "All".
    val choice = when (sourceChoice) {
        // All and Yours are kept as given because they never depend on what is saved.
        SourceChoice.All, SourceChoice.Yours -> sourceChoice
        // A Coach or Plan choice is kept only while matching workouts still exist, for example
        // after the last plan workout is deleted. The returned state carries the corrected choice,
        // not the requested one.
        SourceChoice.Coach -> if (hasCoach) sourceChoice else SourceChoice.All
        is SourceChoice.Plan -> if (sourceChoice.slug in planSlugs) sourceChoice else SourceChoice.All
    }

    // The chip row is null when there are only own workouts, since All and Yours alone offer
    // nothing to pick.
    val chips = if (hasCoach || planSlugs.isNotEmpty()) {
        buildList<SourceChip> {
            // All and Yours lead, then Coach if present, then one chip per plan slug in the order
            // computed above.
            add(SourceChip("All", SourceChoice.All, "All workouts", ChipTint.Accent))
            add(SourceChip("Yours", SourceChoice.Yours, "Workouts you made", ChipTint.Accent))
            if (hasCoach) {
                add(SourceChip("Coach", SourceChoice.Coach, "Workouts from your coach", ChipTint.Coach))
            }
            for (slug in planSlugs) {
                // A slug missing from planNamesBySlug still gets a chip, labelled "Plan".
                val name = planNamesBySlug[slug] ?: "Plan"
                add(SourceChip(name, SourceChoice.Plan(slug), "$name plan", ChipTint.Plan))
            }
        }
    } else {
        null
    }

    // A plan choice matches by comparing the workout's source with Plan built from the chosen
    // slug.
    val visible = saved.filter { full ->
        val matches = when (choice) {
            SourceChoice.All -> true
            SourceChoice.Yours -> full.workout.source == CalendarTab.Mine
            SourceChoice.Coach -> full.workout.source == CalendarTab.Coach
            is SourceChoice.Plan -> full.workout.source == Plan(choice.slug)
        }
        // With a client filter set, only workouts whose tag equals it exactly stay in.
        matches && (clientFilter == null || full.workout.clientTag == clientFilter)
    }
    // groupBy keeps encounter order, so sorting first leaves each day's workouts in creation
    // order. The per-day title and source lists below rely on that order.
    val workoutsByDate = visible.sortedBy { it.workout.createdAt }.groupBy { it.workout.getDate() }

    // Sessions only show without a client filter and for the "All" or "Yours" choice.
    val shownSessions = if (clientFilter == null && (choice == SourceChoice.All || choice == SourceChoice.Yours)) {
        // Coach and plan filters, or any client filter, hide all sessions, since sessions carry no
        // source or client tag here.
        sessions.sortedBy { it.day }
    } else {
        emptyList()
    }
    val sessionsByDate = shownSessions.groupBy { it.day }

    // A day counts as completed only inside the displayed month and only when every workout on it
    // is completed; one unfinished workout keeps the day out.
    val completedDays = workoutsByDate
        .filterKeys { YearMonth.from(it) == displayedMonth }
        .filterValues { workouts -> workouts.all { it.isCompleted() } }
        .keys
    // Days with sessions but no visible workout in the displayed month are added to the same
    // completed set, so CalendarDayCell gives them the check badge too.
    val sessionOnlyDays = sessionsByDate.keys.filter { date ->
        workoutsByDate[date] == null && YearMonth.from(date) == displayedMonth
    }

    // The sources and titles maps are built from the same per-day lists, so index i in both
    // describes the same workout; CalendarMonth pairs them by index.
    val sourcesByDate = workoutsByDate.mapValues { (_, workouts) -> workouts.map { it.workout.source } }
    val sessionLabelsByDate = sessionsByDate.mapValues { (_, daySessions) -> daySessions.map { it.name } }
    // Empty titles become "Workout" here, while WorkoutCard uses "Untitled workout" for the same
    // case.
    val titlesByDate = workoutsByDate.mapValues { (_, workouts) ->
        workouts.map { it.workout.title.ifEmpty { "Workout" } }
    }
    // The second argument is the union of the fully completed days and the session-only days.
    val marks = MonthMarks(sourcesByDate, completedDays + sessionOnlyDays, sessionLabelsByDate, titlesByDate)

    // Client tags, newest first, without those hidden after their latest workout.
    val seenTags = LinkedHashSet<String>()
    val clients = ArrayList<String>()
    // Walking newest first makes a tag's first occurrence its latest workout, and the hidden check
    // compares that latest time against the hide time. For example, a tag hidden at 100 whose
    // newest workout has createdAt 90 is skipped; a new workout at 120 brings it back.
    for (full in saved.sortedByDescending { it.workout.createdAt }) {
        val tag = full.workout.clientTag
        // Untagged workouts are skipped. seenTags.add marks a tag as seen even when the next check
        // hides it, so older workouts with the same tag cannot add it back.
        if (tag.isEmpty() || !seenTags.add(tag)) continue
        val hiddenAt = hidden[tag]
        // The comparison is inclusive, so a workout created at exactly the hide time stays hidden.
        if (hiddenAt != null && full.workout.createdAt <= hiddenAt) continue
        clients.add(tag)
    }

    // Only the selected day's workouts and sessions are copied out; a date with nothing on it gets
    // empty lists rather than null.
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

/**
 * Text and icon colour for a workout's source. Every value other than Mine and Coach, plan sources
 * included, falls to the plan colour. It reads a composition local, so it can only be called
 * during composition.
 */
@Composable
fun CalendarTab.filterColor(): Color = when (this) {
    CalendarTab.Mine -> LocalAppColors.current.mineColor
    CalendarTab.Coach -> LocalAppColors.current.coachColor
    else -> LocalAppColors.current.planColor
}

/**
 * Border colour for a card by source; like filterColor, it groups plan workouts and any other kind
 * under the else branch.
 */
@Composable
fun CalendarTab.filterBorderColor(): Color = when (this) {
    CalendarTab.Mine -> Color.f
    CalendarTab.Coach -> LocalAppColors.current.coachBorder
    else -> LocalAppColors.current.planBorder
}

// Plan workouts carry "plan:<slug>:<week>:<day>" in their gym name.
fun WorkoutEntity.parsePlanTag(): PlanTag? {
    // A workout with a sender name is never treated as a plan workout, even when its gym name has
    // the plan prefix. This keeps source and describeSource from classifying one workout two ways.
    val sentBy = sentByName
    if (sentBy != null) return null
    val gymName = sentFromGymName ?: return null
    // Parsing example: "plan:abc:2:3" gives slug abc, week 2, day 3. "plan:abc:x:3" returns null
    // because the week is not a number.
    if (!gymName.startsWith("plan:")) return null
    val parts = gymName.removePrefix("plan:").split(":")
    // Exactly three parts are required, so a slug that itself contains a colon splits into more
    // parts and is rejected.
    if (parts.size != 3) return null
    val week = parts[1].toIntOrNull() ?: return null
    val day = parts[2].toIntOrNull() ?: return null
    return PlanTag(parts[0], week, day)
}

/**
 * Precedence is sender name, then plan tag, then Mine. parsePlanTag already returns null when a
 * sender name exists, so the checks cannot disagree.
 */
val WorkoutEntity.source: CalendarTab
    get() {
        if (sentByName != null) return CalendarTab.Coach
        val tag = parsePlanTag()
        if (tag != null) return Plan(tag.slug)
        return CalendarTab.Mine
    }

/**
 * Builds the small "where it came from" line for WorkoutCard, or null when there is nothing to
 * say.
 */
fun WorkoutEntity.describeSource(): SourceLine? {
    // The shared-link marker is checked before the plan tag and the sender, so a shared workout
    // shows the link line even when it has a sender name.
    if (sentFromGymName == "shared-link") return SourceLine("Shared by link", linkIcon)
    val planName = parsePlanTag()?.let { tag ->
        val name = planNamesBySlug[tag.slug] ?: "Plan"
        "$name · Week ${tag.week}, Day ${tag.day}"
    }
    // A plan line reads like "Name · Week 2, Day 3", with "Plan" as the name when the slug is
    // unknown.
    if (planName != null) return SourceLine(planName, planIcon)
    // Past this point only coach workouts remain; without a sender name there is no line.
    val by = sentByName ?: return null
    val gym = sentFromGymName
    // The gym name is appended only when present, for example "From Sam · Downtown" or just "From
    // Sam".
    val text = if (gym != null) "From $by · $gym" else "From $by"
    return SourceLine(text, coachIcon)
}

/**
 * Lower-case fragment describing a source; as in filterColor, all values other than Mine and Coach
 * read as coming from a plan.
 */
fun sourceDescription(tab: CalendarTab): String = when (tab) {
    CalendarTab.Mine -> "yours"
    CalendarTab.Coach -> "from your coach"
    else -> "from a plan"
}

// Uses the locale's best pattern for the skeleton, or the fallback pattern when there is none.
fun localizedFormatter(skeleton: String, fallback: String): DateTimeFormatter {
    // The default locale is read on each call, so a locale change takes effect the next time a
    // formatter is built.
    val locale = Locale.getDefault()
    // runCatching turns any exception from the platform call into null, and a blank result is
    // treated the same way. Either case uses the fallback pattern.
    val best = runCatching { DateFormat.getBestDateTimePattern(locale, skeleton) }.getOrNull()
    val pattern = best?.takeIf { it.isNotBlank() } ?: fallback
    return DateTimeFormatter.ofPattern(pattern, locale)
}

@Composable
fun rememberViewHolder(): HapticHelper {
    val view = LocalView.current
    // Keyed on the view, so one HapticHelper is kept across recompositions and replaced only when
    // the hosting view changes.
    return remember(view) { HapticHelper(view) }
}

// Weeks start on Monday; empty cells pad the first and last week.
fun buildMonthGrid(month: YearMonth): List<List<LocalDate?>> {
    // Returns week rows of seven cells, with null for the days before the 1st and after the last
    // day of the month.
    val first = month.atDay(1)
    // ISO day-of-week values run from Monday = 1 to Sunday = 7, so this is the count of blank
    // cells before the 1st. For example, a month starting on Wednesday gets 2 leading blanks.
    val leading = first.dayOfWeek.value - 1
    val cells = ArrayList<LocalDate?>(leading)
    repeat(leading) { cells.add(null) }
    for (day in 1..month.lengthOfMonth()) cells.add(month.atDay(day))
    // Pads the last row to a multiple of seven. Example: 2 leading blanks plus 31 days is 33
    // cells, padded to 35, giving five rows.
    while (cells.size % 7 != 0) cells.add(null)
    return cells.chunked(7)
}

/**
 * A bottom sheet with a title, an optional subtitle and one text button per action, each preceded
 * by a divider.
 */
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
                // A tap runs the action first and then dismisses, so the action sees the sheet
                // still open.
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

/** The same sheet for a card's overflow menu: drawn while [visible], its rows from [actions]. */
@Composable
fun ActionSheet(visible: Boolean, onDismiss: () -> Unit, actions: List<MenuAction>) {
    // Nothing is composed while visible is false; when shown, each MenuAction becomes a
    // SheetAction with its title, destructive flag and click, and there is no subtitle.
    if (visible) ActionSheet("", null, actions.map { SheetAction(it.title, it.destructive, it.onClick) }, onDismiss)
}

/** The small check badge of a completed day or entry, [size] in dp; [tint] defaults to the content colour. */
@Composable
fun StatusIcon(size: Float, modifier: Modifier = Modifier, tint: Color = androidx.compose.material3.LocalContentColor.current) {
    // The Float size is turned into dp here, so 13f draws a 13 dp badge.
    Icon(imageVector = checkCircleIcon(), contentDescription = null, modifier = modifier.size(size.dp), tint = tint)
}

// Calendar screen composables: the day cell of the month grid and the panel shown
// for a day with nothing planned.

@Composable
internal fun CalendarDayCell(
  date: LocalDate,
  selected: Boolean,
  inMonth: Boolean,
  marks: MonthMarks,
  onDateSelected: (LocalDate) -> Unit,
) {
  // A 44 dp day cell of the month grid: a day number in a circle, a check badge for completed days
  // and up to three source dots. It also builds one spoken description from the same marks.
  val colors = ColorSchemes.LocalColors.current
  val haptic = rememberViewHolder()
  // Days with no workouts or sessions get an empty list and a zero count, so every branch below
  // also handles unmarked days.
  val kinds = marks.sources[date].orEmpty()
  val sessionCount = marks.sessions[date]?.size ?: 0
  // The completed set includes session-only days, so those days show the badge and lose their
  // dots.
  val isDone = date in marks.completed
  val doneText =
    if (sessionCount > 0) if (sessionCount == 1) "1 session" else "$sessionCount sessions" else null
  // A day with sessions but no workouts reads, for example, "2 sessions done". Otherwise the
  // workout summary comes first and the session count, if any, is appended.
  val description =
    if (kinds.isEmpty() && doneText != null) {
      "$doneText done"
    } else {
      val base =
        when {
          // A completed day reads "Workout complete" instead of listing its workouts.
          isDone -> "Workout complete"
          kinds.isEmpty() -> "No workout"
          else ->
            kinds.groupingBy { it.label() }.eachCount().let { counts ->
              if (kinds.size == 1) {
                "1 workout, ${counts.keys.first()}"
              } else {
                "${kinds.size} workouts: ${counts.entries.joinToString(", ") { "${it.value} ${it.key}" }}"
              }
            }
        }
      // listOfNotNull drops the session text when there are no sessions, so no trailing comma is
      // spoken.
      listOfNotNull(base, doneText).joinToString(", ")
    }

  // The selection callback runs before the haptic tick. The semantics block sets the description
  // and the selected state after tapClickable.
  Column(
    modifier =
      Modifier.size(44.dp, 44.dp)
        .tapClickable {
          onDateSelected(date)
          haptic.performLightHaptic()
        }
        .semantics {
          contentDescription = description
          this.selected = selected
        },
    horizontalAlignment = Alignment.CenterHorizontally,
    verticalArrangement = Arrangement.spacedBy(3.dp, Alignment.CenterVertically),
  ) {
    // The outer Box lets the check badge overlap the number circle at its corner.
    Box {
      // Grow the day number with the font scale, capped at 1.4x. A plain `sp` size is
      // already scaled by fontScale, so the font size is divided by fontScale and then
      // multiplied by the capped growth.
      val baseDayNumberDp = 30.dp
      val fontScale = LocalDensity.current.fontScale
      // The growth is clamped between 1 and 1.4. Font scale 1.3 gives 1.3, font scale 2.0 gives
      // 1.4, and 0.85 gives 1, so the circle never shrinks below 30 dp.
      val scaleGrowth = (fontScale / 1f).coerceIn(1f, 1.4f)
      // At the cap the circle is 30 × 1.4 = 42 dp, still inside the 44 dp cell.
      val numberSize = baseDayNumberDp * scaleGrowth

      // Day number in a circle sized with the capped growth.
      val baseNumberStyle =
        FontStyles.withWeight(
          TypeScale.bodyLarge,
          if (selected) FontWeight.W700 else FontWeight.W400,
        )
      // The factor growth / fontScale undoes the system scaling before applying the capped growth.
      // At font scale 2.0 the factor is 0.7, and after the system doubles it the text ends up 1.4
      // times its base size. At 0.85 the factor is about 1.18, which lands back at the base size.
      val numberStyle =
        baseNumberStyle.copy(
          fontSize = baseNumberStyle.fontSize * (scaleGrowth / fontScale),
        )
      // Only the selected day fills its circle; the others keep a transparent background but still
      // take the same size, so numbers line up.
      Box(
        modifier =
          Modifier.size(numberSize)
            .clip(CircleShape)
            .background(if (selected) colors.primary else Color.Transparent),
        contentAlignment = Alignment.Center,
      ) {
        Text(
          text = date.dayOfMonth.toString(),
          color = if (selected) colors.onPrimary else colors.onSurface,
          maxLines = 1,
          style = numberStyle,
        )
      }

      // The badge is pinned to the top-end corner and pushed 3 dp outward in both directions, so
      // it sits partly outside the circle.
      if (isDone) {
        StatusIcon(
          size = 13f,
          modifier = Modifier.align(Alignment.TopEnd).offset(3.dp, (-3).dp),
          tint = colors.completed,
        )
      }
    }

    // One dot per workout in its source colour, then one per session. A completed day gets no dots
    // at all, since the badge stands in for them.
    val dots =
      buildList(kinds.size + sessionCount) {
        if (!isDone) {
          for (k in kinds) add(k.filterColor())
          repeat(sessionCount) { add(colors.session) }
        }
      }
    // With more than three dots, two are drawn plus an add icon, so the row never holds more than
    // three marks. For example, five dots show two and the icon; exactly three show all three.
    val maxDots = 3
    val (visibleDots, hasOverflow) =
      if (dots.size <= maxDots) {
        dots to false
      } else {
        dots.take(maxDots - 1) to true
      }

    // The fixed 6 dp height keeps cells with and without dots at the same layout height.
    Row(
      modifier = Modifier.height(6.dp),
      horizontalArrangement = Arrangement.spacedBy(3.dp),
      verticalAlignment = Alignment.CenterVertically,
    ) {
      for (d in visibleDots) {
        Box(
          modifier =
            Modifier.size(6.dp)
              .clip(CircleShape)
              .background(d),
        )
      }

      if (hasOverflow) {
        Icon(
          imageVector = AppIcons.add(),
          contentDescription = null,
          tint = colors.onSurfaceVariant,
          modifier = Modifier.size(8.dp),
        )
      }
    }
  }
}

@Composable
internal fun EmptyDayPanel(
  state: CalendarState,
  callbacks: CalendarCallbacks,
  canAddWorkout: Boolean,
  modifier: Modifier,
) {
  // Shown for a selected day with nothing planned: a heading, a hint naming the date, and one or
  // two buttons.
  val colors = ColorSchemes.LocalColors.current
  Column(
    modifier = modifier.fillMaxWidth().padding(vertical = Dimens.spaceLarge),
    horizontalAlignment = Alignment.CenterHorizontally,
    verticalArrangement = Arrangement.spacedBy(Dimens.spaceMedium),
  ) {
    Column(
      modifier = Modifier.padding(horizontal = Dimens.spaceLarge),
      horizontalAlignment = Alignment.CenterHorizontally,
      verticalArrangement = Arrangement.spacedBy(Dimens.spaceXSmall),
    ) {
      // The heading says "today" only when the selected date equals the state's today.
      Text(
        text =
          if (state.selectedDate == state.today) {
            "Nothing planned today"
          } else {
            "Nothing planned"
          },
        style = FontStyles.withWeight(TypeScale.titleMedium, FontWeight.W700),
        color = colors.onSurface,
      )
      // The date is formatted with the locale's best pattern for the skeleton, falling back to
      // "EEEE, MMM d" when the platform gives none.
      Text(
        text =
          "Build a workout for ${state.selectedDate.format(localizedFormatter(
            "EEEEdMMM",
            "EEEE, MMM d",
          ))}, or pick another day above.",
        style = TypeScale.bodyMedium,
        color = colors.onSurfaceVariant,
        textAlign = TextAlign.Center,
      )
    }

    // At large font scales the buttons are stacked full-width; otherwise they share one row.
    val fontScale = LocalDensity.current.fontScale
    // Font scales of 1.6 and above stack the buttons full width, because two labels side by side
    // would no longer fit.
    val stackButtons = fontScale >= 1.6f
    if (stackButtons) {
      Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.spacedBy(Dimens.spaceSmall),
      ) {
        // The build button is always shown; the All Workouts button depends on canAddWorkout in
        // both layouts.
        PrimaryButton(buttonText = "Build a Workout", onClick = callbacks.onNewWorkout, modifier = Modifier.fillMaxWidth(), icon = AppIcons.add())
        if (canAddWorkout) SecondaryButton(buttonText = "All Workouts", onClick = callbacks.onAllWorkouts, modifier = Modifier.fillMaxWidth(), icon = ListIcons.list())
      }
    } else {
      // IntrinsicSize.Min with fillMaxHeight makes both buttons as tall as the taller one when a
      // label wraps. Equal weights split the width in half; a lone button takes the full row.
      Row(
        modifier = Modifier.fillMaxWidth().height(IntrinsicSize.Min),
        horizontalArrangement = Arrangement.spacedBy(Dimens.spaceSmall),
        verticalAlignment = Alignment.Top,
      ) {
        PrimaryButton(buttonText = "Build a Workout", onClick = callbacks.onNewWorkout, icon = AppIcons.add(), modifier = Modifier.weight(1f, true).fillMaxHeight())
        if (canAddWorkout) SecondaryButton(buttonText = "All Workouts", onClick = callbacks.onAllWorkouts, icon = ListIcons.list(), modifier = Modifier.weight(1f, true).fillMaxHeight())
      }
    }
  }
}

// Swipe row for a workout with "Duplicate" and "Delete" actions.
@Composable
fun DuplicateDeleteActions(
    state: CalendarState,
    workout: WorkoutFull,
    onAction: WorkoutActions,
    modifier: Modifier,
) {
    // Wraps the day's workout menu in a swipe container whose actions are Duplicate and then
    // Delete, each handed the same workout.
    val appColors = wodsoupColorScheme.current
    // The menu's open state is remembered here and passed down, so DayWorkoutMenuContent can open
    // and close it and the value survives recomposition.
    val menuExpanded = remember { mutableStateOf(false) }
    val swipeAction = SwipeAction("Duplicate", VectorIcons.contentCopy, appColors.accent, { onAction.onDuplicate(workout) })
    val swipeAction2 = SwipeAction("Delete", IconCache.getDelete(), appColors.destructive, { onAction.onDelete(workout) })
    // The swipe actions are listed in this order, with Duplicate first; each lambda captures the
    // workout from this composition.
    SwipeActionsBox(listOf(swipeAction, swipeAction2), modifier) {
        DayWorkoutMenuContent(onAction, workout, state, menuExpanded)
    }
}

@Composable
fun LabelWithIcon(
    text: String,
    enabled: Boolean,
    modifier: Modifier = Modifier,
) {
    // A 36 dp avatar: the figure for the text when one is found, else a placeholder person icon on
    // a tinted tile. The check badge is added when enabled.
    val appColors = wodsoupColorScheme.current
    val figure = rememberFigure(text)
    Box(modifier.size(36.dp)) {
        if (figure != null) {
            FigureImage(figure, false, Modifier.size(36.dp))
        } else {
            // Placeholder shown when no figure is available for the text.
            Box(
                Modifier.size(36.dp).clip(IconShape).background(appColors.placeholderBackground),
                contentAlignment = Alignment.Center,
            ) {
                Icon(
                    PersonIcons.getPerson(),
                    contentDescription = null,
                    modifier = Modifier.size(15.dp),
                    tint = appColors.onPlaceholder,
                )
            }
        }
        if (enabled) {
            // The badge sits in the bottom-end corner inset by 4 dp and uses StatusIcon's default
            // tint.
            StatusIcon(15f, Modifier.align(Alignment.BottomEnd).padding(4.dp, 4.dp))
        }
    }
}

@Composable
fun CalendarMonth(
    month: YearMonth,
    startDate: LocalDate?,
    endDate: LocalDate?,
    marks: MonthMarks,
    onSelect: (LocalDate) -> Unit
) {
    // A full month of large cells. Each cell lists up to two entries, then a "+N more" line.
    // startDate gets an accent background and a border; endDate gets a highlighted number circle.
    val colors = LocalColorScheme.current
    val haptic = rememberViewHolder()

    Column(verticalArrangement = Arrangement.spacedBy(Dimens.spacing)) {
        // The weekday header uses the same spacing and equal weights as the week rows below, so
        // labels sit over their columns.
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
        // buildMonthGrid gives Monday-first rows of exactly seven cells, so every week row divides
        // its width into seven equal weights.
        for (week in buildMonthGrid(month)) {
            Row(horizontalArrangement = Arrangement.spacedBy(Dimens.spacing)) {
                for (day in week) {
                    // Blank cells keep the 96 dp minimum height of real days, so short first and
                    // last weeks stay as tall as full ones.
                    if (day == null) {
                        // Empty slot outside the month keeps the grid aligned.
                        Spacer(Modifier.weight(1f).heightIn(min = 96.dp))
                    } else {
                        // A date equal to both startDate and endDate gets both treatments at once.
                        val isStart = day == startDate
                        val isEnd = day == endDate
                        val titles = marks.titles[day].orEmpty()
                        val sources = marks.sources[day].orEmpty()
                        // Titles and sources are paired by index. A title with no matching source
                        // falls back to the user's own tab. Days missing from a map give empty lists.
                        val sessions = marks.sessions[day].orEmpty()
                        // Each entry: label, text color, chip color.
                        val itemsDescriptions = titles.mapIndexed { idx, title ->
                            val tab = sources.getOrNull(idx) ?: CalendarTab.Mine
                            // Text colour follows the workout's source through filterColor, the
                            // same colour used on WorkoutCard's source line.
                            val textColor = tab.filterColor()
                            // Plan workouts, and any other kind, take the tertiary colour.
                            val chipColor = when (tab) {
                                // Chip backgrounds map Mine to primary and Coach to secondary.
                                CalendarTab.Mine -> LocalColorScheme.current.primary
                                CalendarTab.Coach -> LocalColorScheme.current.secondary
                                else -> LocalColorScheme.current.tertiary
                            }
                            Triple(title, textColor, chipColor)
                        } + sessions.map { Triple(it, colors.surface, colors.onSurface) }
                        // Sessions are appended after all workouts, so on a day with two workouts
                        // and one session only the workouts are drawn and the session is counted
                        // in "+1 more".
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
                                    haptic.performLightHaptic()
                                    onSelect(day)
                                })
                                .semantics {
                                    // The spoken label is the date's ISO text followed by every
                                    // title and session name, including those hidden behind "+N
                                    // more".
                                    contentDescription = (listOf(day.toString()) + titles + sessions).joinToString(", ")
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
                                    // The number is semibold when the day is either start or end,
                                    // and normal otherwise.
                                    Text(
                                        text = day.dayOfMonth.toString(),
                                        color = if (isEnd) colors.onHighlight else colors.textPrimary,
                                        style = TypeScale.bodySmall.withWeight(
                                            if (!isStart && !isEnd) FontWeight.Normal else FontWeight.SemiBold
                                        ).asDayNumber()
                                    )
                                }
                                Spacer(Modifier.weight(1f))
                                // Days in marks.rpe show the check badge at the right end of the
                                // header row.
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
                            // Example: five entries show two labels and "+3 more".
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

@Composable
fun AllWorkoutsCard(
    icon: ImageVector,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The uppercase title is only visual; the spoken label uses the original title followed by the
    // hint.
    val title = "All Workouts"
    val hint = "Opens every saved workout in one list"
    val c = LocalColorScheme.current
    // pressClickable comes before padding, so the padded area is clickable. The semantics
    // description replaces nothing, so the icon and title nodes stay in the tree alongside it.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(ActionMenuDefaults.shape)
            .background(c.surface)
            .pressClickable(onClick)
            .padding(16.dp)
            .semantics { contentDescription = "$title. $hint" },
        horizontalArrangement = Arrangement.spacedBy(Dimens.cardContentGap),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Icon tile on the leading edge
        Box(
            modifier = Modifier
                .size(44.dp)
                .clip(ActionMenuDefaults.iconShape)
                .background(c.iconContainer),
            contentAlignment = Alignment.Center
        ) {
            // Both icons are decorative; the card's description carries the meaning.
            Icon(icon, contentDescription = null, modifier = Modifier.size(24.dp), tint = c.iconTint)
        }
        Text(
            title.uppercase(),
            Modifier.weight(1f),
            color = c.onSurface,
            style = FontStyles.withWeight(TypeScale.labelLarge, FontWeight.W700)
        )
        Icon(ActionIcons.chevron(), contentDescription = null, modifier = Modifier.size(20.dp), tint = c.chevronTint)
    }
}

@Composable
fun DayItemsSection(
    state: CalendarState,
    callbacks: CalendarCallbacks,
    modifier: Modifier
) {
    // A horizontally scrolling row of source chips; when sourceChips is null the row is empty but
    // still takes its padding.
    val c = LocalColorScheme.current
    val haptic = rememberViewHolder()
    // Source chips — the selected filter is highlighted.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .horizontalScroll(rememberScrollState())
            .padding(vertical = 2.dp),
        horizontalArrangement = Arrangement.spacedBy(Dimens.sessionCardGap)
    ) {
        // A chip is selected when its choice equals the state's current filter, which
        // buildCalendarState has already corrected back to All if needed.
        state.sourceChips?.forEach { chip ->
            val isSelected = state.sourceFilter == chip.filter
            // No custom tint for Accent chips; Coach and Plan use their theme colors
            val customTint: Color? = when (chip.tint) {
                ChipTint.Accent -> null
                ChipTint.Coach -> c.coachTint
                ChipTint.Plan -> c.planTint
            }
            // Selection is passed as enabled, so unselected chips get ActionButton's disabled
            // look. A tap plays the haptic before the callback.
            CalendarComposables.ActionButton(
                title = chip.title,
                enabled = isSelected,
                color = customTint,
                modifier = Modifier.semantics { contentDescription = chip.title },
                onClick = { haptic.performLightHaptic(); callbacks.onSelectSource(chip.filter) }
            )
        }
    }
}

/**
 * A row of option chips with [selected] marked ([com.ralnodor.app.ui.components.ChipRow]); a tap
 * hands the option to [onSelect]. Called with the composer by hand, flags and composer first.
 */
fun OptionChipRow(changed: Int, composer: androidx.compose.runtime.Composer, selected: String?, options: List<*>, onSelect: (Any?) -> Unit) =
    androidx.compose.runtime.drawComposable(composer, changed) {
        // The options list is cast unchecked to a list of Any?, and the chosen option is handed to
        // onSelect as is.
        com.ralnodor.app.ui.components.ChipRow(options as List<Any?>, selected, onSelect)
    }

object CalendarComposables {

    @Composable
    @JvmStatic
    fun CalendarScreenContent(
        state: CalendarState,
        callbacks: CalendarCallbacks,
    ) {
        // Wide layout: header, then the chips, the client chip editor when it applies, and two
        // side-by-side lists below them.
        val colors = LocalWodSoupColors.current
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = Spacing.gutter)
                .padding(top = Spacing.screenTop),
        ) {
            CalendarHeader(
                modifier = Modifier.padding(bottom = Spacing.sectionGap),
                onToggleView = callbacks.onToday,
            )
            // The source chips are shown only when a date is selected.
            if (state.selectedDate != null) {
                DayItemsSection(state, callbacks, Modifier.padding(bottom = Spacing.sectionGap))
            }
            // The chip editor only matters when there is more than one chip to choose from.
            if (state.clientTags.size > 1) {
                ChipEditor(state, callbacks, Modifier.padding(bottom = Spacing.sectionGap))
            }
            Row(
                modifier = Modifier.fillMaxSize(),
                horizontalArrangement = Arrangement.spacedBy(Spacing.gutter),
            ) {
                // The month list takes the remaining width, and the detail list on the right is
                // fixed at 360 dp.
                LazyColumn(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight(),
                    contentPadding = PaddingValues(bottom = Spacing.listBottom),
                ) {
                    calendarMonthItems(state, callbacks)
                }
                LazyColumn(
                    modifier = Modifier
                        .width(360.dp)
                        .fillMaxHeight(),
                ) {
                    calendarDetailItems(state, colors, callbacks)
                }
            }
        }
    }

    @Composable
    @JvmStatic
    fun ActionDialog(
        visible: Boolean,
        onDismiss: () -> Unit,
        actions: List<MenuAction>,
    ) {
        // A dropdown alternative to ActionSheet. Its container colour depends on the theme's dark
        // flag, and it uses shadow rather than tonal elevation.
        val colors = LocalWodSoupColors.current
        DropdownMenu(
            expanded = visible,
            onDismissRequest = onDismiss,
            shape = RoundedCornerShape(14.dp),
            containerColor = if (colors.isDark) colors.surfaceElevated else colors.surface,
            tonalElevation = 0.dp,
            shadowElevation = 12.dp,
        ) {
            // Unlike ActionSheet, the menu is dismissed before the action runs.
            actions.forEach { action ->
                DropdownMenuItem(
                    text = { Text(action.title, color = colors.textPrimary) },
                    onClick = {
                        onDismiss()
                        action.onClick()
                    },
                )
            }
        }
    }


    /** [ActionButton] called with the composer by hand; bits 3 to 6 of [defaults] leave modifier, color, onLongClick and icon at their defaults. */
    @JvmStatic
    fun ActionButton(
        title: String, enabled: Boolean, onClick: () -> Unit, modifier: Modifier?, color: Any?, onLongClick: (() -> Unit)?,
        icon: (@Composable RowScope.() -> Unit)?, composer: androidx.compose.runtime.Composer, changed: Int, defaults: Int,
    ) = androidx.compose.runtime.drawComposable(composer, changed) {
        // Besides the flag bits, a null modifier or a null colour also falls back to the default,
        // and any non-null colour goes through minifiedColor.
        ActionButton(
            title, enabled, onClick, if ((defaults and 8) != 0 || modifier == null) Modifier else modifier,
            if ((defaults and 16) != 0 || color == null) null else androidx.compose.ui.unit.minifiedColor(color),
            if ((defaults and 32) != 0) null else onLongClick, if ((defaults and 64) != 0) null else icon,
        )
    }

    @Composable @JvmStatic
    fun ActionButton(
        title: String,
        enabled: Boolean,
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
        color: Color? = null,
        onLongClick: (() -> Unit)? = null,
        icon: (@Composable RowScope.() -> Unit)? = null
    ) {
        // Colours depend on enabled and on whether a custom colour is given. Enabled uses color or
        // else accent, with contrast text on a custom colour and onAccent text otherwise. Disabled
        // uses the contrast background with disabledContent text.
        val colors = LocalAppColors.current
        // combinedClickable is attached only when a long-click handler exists; otherwise
        // appClickable handles the plain tap. The minimum height of 44 dp is applied before clip,
        // so the background covers it.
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
                style = TypeScale.label.withFontWeight(androidx.compose.ui.text.font.FontWeight.W700),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            // The optional icon is drawn after the title, inside the row's scope.
            icon?.let { this.it() }
        }
    }

    @Composable @JvmStatic
    fun CalendarSection(
        state: CalendarState,
        callbacks: CalendarCallbacks,
        isRefreshing: Boolean = false,
        panelEnabled: Boolean
    ) {
        // The Box lets the undo bar float over the refreshable content at the bottom centre.
        val colors = LocalAppColors.current
        Box(
            modifier = Modifier.fillMaxSize().background(colors.background)
        ) {
            RefreshableContainer(
                isRefreshing,
                callbacks.onRefresh,
                androidx.compose.foundation.layout.c_2.y(Modifier.fillMaxSize())
            ) {
                // Wide screens show the month beside the day; phones list the header, the month,
                // then the selected day's workouts and sessions (or its empty panel) in one column.
                if (panelEnabled) {
                    CalendarScreenContent(state, callbacks)
                } else {
                    LazyColumn(Modifier.fillMaxSize()) { CalendarLambda(state, callbacks, Modifier, 4).invoke(this) }
                }
            }
            // The bar stays visible while undoCount is positive and animates out when it drops to
            // zero.
            val hasMessages = state.undoCount > 0
            // An initial offset equal to the bar's own height starts it just below its resting
            // place, so it slides up while fading in; the exit mirrors this.
            val enter = slideInVertically(initialOffsetY = { it }) + fadeIn()
            val exit = slideOutVertically(targetOffsetY = { it }) + fadeOut()
            AnimatedVisibility(
                visible = hasMessages,
                modifier = Modifier.align(Alignment.BottomCenter),
                enter = enter,
                exit = exit
            ) {
                // The bar is called without a modifier, so its own margins apply inside the
                // animated slot.
                UndoDeleteBar(state.undoCount, callbacks.onUndo)
            }
        }
    }

    @Composable @JvmStatic
    fun CalendarPanel(
        state: CalendarState,
        callbacks: CalendarCallbacks,
        modifier: Modifier,
        enabled: Boolean = false
    ) {
        CalendarMonth(
            state.displayedMonth, state.selectedDate, state.today, state.marks, callbacks.onMonthChange,
            callbacks.onSelectDate, callbacks.onToday, modifier, enabled,
        )
    }

    /** The top-level [StatusIcon] called with the composer by hand; bits 1 and 2 of [defaults] leave modifier and tint at their defaults. */
    @JvmStatic
    fun StatusIcon(size: Float, modifier: Modifier?, tint: Any?, composer: androidx.compose.runtime.Composer, changed: Int, defaults: Int) =
        androidx.compose.runtime.drawComposable(composer, changed) {
            // A null modifier also falls back to the default, even when its flag bit is clear.
            val m = if ((defaults and 2) != 0 || modifier == null) Modifier else modifier
            // A null tint or a set flag calls the two-argument form, so the tint becomes the
            // current content colour; otherwise the tint goes through minifiedColor.
            if ((defaults and 4) != 0 || tint == null) com.ralnodor.app.feature.calendar.StatusIcon(size, m)
            else com.ralnodor.app.feature.calendar.StatusIcon(size, m, androidx.compose.ui.unit.minifiedColor(tint))
        }

    @Composable
    fun StatusIcon(
        size: Dp,
        modifier: Modifier = Modifier,
        borderColor: Color? = null
    ) {
        // With a border, the box grows by 2 dp, and the 1 dp padding inside the border-filled
        // circle leaves a 1 dp ring around the inner circle. Example: size 20 dp with a border
        // gives a 22 dp box, a 20 dp inner circle and a 13.2 dp icon.
        val colors = LocalAppColors.current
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
            // The icon is 66 % of size, whether or not a border is drawn.
            Icon(
                imageVector = checkCircleIcon(), contentDescription = null,
                tint = colors.iconTint,
                modifier = Modifier.size(size * 0.66f)
            )
        }
    }

    /** [WorkoutDetails] called with the composer by hand. */
    @JvmStatic
    fun WorkoutDetails(
        selectedDate: LocalDate, today: LocalDate, workout: WorkoutFull, onShare: () -> Unit, onDuplicate: () -> Unit,
        onRepeat: () -> Unit, onEdit: () -> Unit, onDelete: () -> Unit, onSendToMembers: (() -> Unit)?, modifier: Modifier?,
        onOpen: () -> Unit, composer: androidx.compose.runtime.Composer, changed: Int, changed1: Int,
    ) = androidx.compose.runtime.drawComposable(composer, changed) {
        // A null modifier becomes the default Modifier; every callback is passed through
        // unchanged.
        com.ralnodor.app.feature.calendar.WorkoutDetails(
            selectedDate, today, workout, onShare, onDuplicate, onRepeat, onEdit, onDelete, onSendToMembers, modifier ?: Modifier, onOpen,
        )
    }

    /** [SessionCard] called with the composer by hand. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun sessionCard(
        selectedDate: LocalDate, today: LocalDate, session: CalendarSession, onOpenActions: Function0<*>, modifier: Modifier?,
        composer: androidx.compose.runtime.Composer, changed: Int,
    ) = androidx.compose.runtime.drawComposable(composer, changed) {
        // The untyped callback is cast to a no-argument function returning Unit before it reaches
        // SessionCard.
        SessionCard(selectedDate, today, session, onOpenActions as () -> Unit, modifier ?: Modifier)
    }

    /** The wide layout's right column ([calendarDetailItems]) as its own list, called with the composer by hand. */
    @JvmStatic
    fun eventDetails(state: CalendarState, callbacks: CalendarCallbacks, composer: androidx.compose.runtime.Composer, changed: Int) =
        androidx.compose.runtime.drawComposable(composer, changed) {
            // The detail list reads the app colours here, because calendarDetailItems takes them
            // as an argument rather than reading them itself.
            val colors = theme.LocalAppColors.current
            LazyColumn(Modifier.fillMaxSize()) { calendarDetailItems(state, colors, callbacks) }
        }

    /** The top-level [WorkoutCard] called with the composer by hand; a null modifier keeps the default. */
    @JvmStatic
    fun WorkoutCard(full: WorkoutFull, dateText: String, onClick: () -> Unit, modifier: Modifier?, composer: androidx.compose.runtime.Composer, changed: Int) =
        androidx.compose.runtime.drawComposable(composer, changed) {
            com.ralnodor.app.feature.calendar.WorkoutCard(full, dateText, onClick, modifier ?: Modifier)
        }

    /** The top-level [IconLabel] called with the composer by hand; bits 16 and 32 of [defaults] leave iconSize and modifier at their defaults. */
    @JvmStatic
    fun IconLabel(text: String, icon: ImageVector, style: androidx.compose.ui.text.TextStyle, color: Long, iconSize: Float, modifier: Modifier?, composer: androidx.compose.runtime.Composer, changed: Int, defaults: Int) =
        androidx.compose.runtime.drawComposable(composer, changed) {
            // The colour arrives as the packed Long value of a Compose Color and is rebuilt
            // through toULong. With flag bit 16 set the icon size is 14 dp; otherwise the Float is
            // taken as dp.
            com.ralnodor.app.feature.calendar.IconLabel(
                text, icon, style, Color(color.toULong()),
                if ((defaults and 16) != 0) 14.dp else Dp(iconSize),
                if ((defaults and 32) != 0 || modifier == null) Modifier else modifier,
            )
        }
}
