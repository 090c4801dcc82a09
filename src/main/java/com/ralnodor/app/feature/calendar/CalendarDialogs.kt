/*
 * Renders a Monday-first month-grid date picker and two sheets that copy a workout: one copies it
 * to a single date, the other repeats it on chosen weekdays up to an end date. Each sheet holds
 * its own state, saved and keyed by the workout id, and passes values and change callbacks down to
 * a stateless dialog. Each dialog draws an ActionBar header, then a vertically scrolling
 * DialogContainer of Section cards. The repeat dialog works out the matching dates on every
 * recomposition and enables its action only when at least one date matches.
 */
package com.ralnodor.app.feature.calendar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import appicons.AppIcons
import com.ralnodor.app.data.model.localDate
import com.ralnodor.app.ui.components.AppComponents
import coreicons.CoreIcons
import app.theme.ActionMenuDefaults
import app.theme.Dimens
import app.theme.FontStyles
import theme.LocalAppColors
import app.theme.TypeScale
import app.data2.WorkoutFull
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.util.Locale

/** Calendar month picker, section groups and the duplicate/repeat workout dialogs. */

/** Saver for the set of selected weekdays. */
val WeekdaysSaver: Saver<Set<DayOfWeek>, Any> = Saver(
    save = { days -> ArrayList(days.map { it.value }) },
    restore = { saved -> (saved as List<*>).map { DayOfWeek.of(it as Int) }.toSet() },
)

/**
 * Shows one month as a grid of day cells and reports taps through onSelect, without changing the
 * selection itself. Days before minDate are drawn dimmed and disabled, and the day equal to
 * minDate stays selectable.
 */
@Composable
fun CalendarMonth(selected: LocalDate, onSelect: (LocalDate) -> Unit, today: LocalDate, modifier: Modifier = Modifier, minDate: LocalDate? = null) {
    val c = LocalAppColors.current
    val haptics = rememberHapticHelper()
    // Plain remember with no key, so the displayed month starts at the month of selected and then
    // follows only the arrow buttons. A later change to selected from outside does not move it,
    // and it is not saved across activity recreation.
    var month by remember { mutableStateOf(YearMonth.from(selected)) }
    val locale = Locale.getDefault()
    // DayOfWeek.plus wraps around, so indices 0 to 6 give Monday through Sunday. This list fixes
    // the column order of both the header row and the grid, whatever the locale's first day of the
    // week.
    val dows = (0 until 7).map { DayOfWeek.MONDAY.plus(it.toLong()) }
    Column(modifier.fillMaxWidth()) {
        Row(Modifier.fillMaxWidth().padding(bottom = 6.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(month.atDay(1).format(DateTimeFormatter.ofPattern("MMMM yyyy", Locale.getDefault())), style = TypeScale.title, color = c.textPrimary, modifier = Modifier.weight(1f).padding(start = 4.dp))
            // The arrows only move the displayed month, with no bounds. minDate does not stop
            // paging back; it only disables the earlier days.
            Box(
                AppComponents.pressable(Modifier.size(44.dp), onClick = { month = month.minusMonths(1) })
                    .semantics { contentDescription = "Previous month" },
                contentAlignment = Alignment.Center,
            ) { Icon(CoreIcons.chevronLeft(), null, tint = c.accent, modifier = Modifier.size(30.dp)) }
            Box(
                AppComponents.pressable(Modifier.size(44.dp), onClick = { month = month.plusMonths(1) })
                    .semantics { contentDescription = "Next month" },
                contentAlignment = Alignment.Center,
            ) { Icon(AppIcons.chevronRight(), null, tint = c.accent, modifier = Modifier.size(30.dp)) }
        }
        Row(Modifier.fillMaxWidth()) {
            // Each short weekday name is uppercased in the same locale, and a trailing period is
            // trimmed, so abbreviated forms that end in a dot fit the narrow column.
            dows.forEach { d -> Text(d.getDisplayName(TextStyle.SHORT, locale).uppercase(locale).trimEnd('.'), style = FontStyles.withWeight(TypeScale.labelMedium, FontWeight.Medium), color = c.textSecondary.copy(alpha = 0.7f), textAlign = TextAlign.Center, modifier = Modifier.weight(1f)) }
        }
        Spacer(Modifier.height(6.dp))
        // The Monday-based index of the month's first day, 0 to 6, which is exactly the number of
        // leading blank cells.
        val firstDow = dows.indexOf(month.atDay(1).dayOfWeek)
        // Cells are leading nulls, then every day of the month, then trailing nulls up to a
        // multiple of 7. A 31-day month starting on Wednesday gives 2 + 31 = 33 cells, padded to
        // 35, which is five rows. The worst case is a Sunday start with 31 days: 6 + 31 = 37,
        // padded to 42, which is six rows.
        val cells = buildList<LocalDate?> { repeat(firstDow) { add(null) }; for (d in 1..month.lengthOfMonth()) add(month.atDay(d)); while (size % 7 != 0) add(null) }
        cells.chunked(7).forEach { week ->
            Row(Modifier.fillMaxWidth()) {
                week.forEach { d ->
                    Box(Modifier.weight(1f).heightIn(min = 44.dp), contentAlignment = Alignment.Center) {
                        if (d != null) {
                            // isBefore is strict, so minDate itself counts as enabled. A null
                            // minDate enables every day.
                            val enabled = minDate == null || !d.isBefore(minDate)
                            val sel = d == selected; val isToday = d == today
                            // The selected day that is also today gets the strong accent fill, and
                            // any other selected day gets a 16% accent tint. Today when not
                            // selected gets no fill and is marked only by its text colour.
                            val cellModifier = Modifier.size(40.dp).clip(CircleShape)
                                .background(when { sel && isToday -> c.accentStrong; sel -> c.accent.copy(alpha = 0.16f); else -> Color.Transparent })
                            Box(
                                AppComponents.pressable(cellModifier, onClick = { haptics.click(); onSelect(d) }, enabled = enabled)
                                    .semantics { contentDescription = d.toString(); this.selected = sel },
                                contentAlignment = Alignment.Center,
                            ) {
                                // Colour checks run in order, so a disabled day is dimmed even
                                // when it is selected or is today.
                                Text(d.dayOfMonth.toString(), style = FontStyles.withWeight(TypeScale.body, if (sel || isToday) FontWeight.Medium else FontWeight.Normal), color = when { !enabled -> c.textSecondary.copy(alpha = 0.45f); sel && isToday -> c.onAccent; sel || isToday -> c.accent; else -> c.textPrimary })
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Wraps content in a card clipped to the action-menu shape on the surface colour, with an optional
 * uppercased caption above it. Inside the card, padding is applied only at the end edge.
 */
@Composable
fun Section(title: String? = null, modifier: Modifier = Modifier, content: @Composable ColumnScope.() -> Unit) {
    val c = LocalAppColors.current
    Column(modifier.fillMaxWidth().padding(horizontal = Dimens.contentPadding)) {
        title?.let { Text(it.uppercase(), style = TypeScale.labelLarge, color = c.textSecondary, modifier = Modifier.padding(start = Dimens.contentPadding, bottom = 7.dp)) }
        Column(Modifier.fillMaxWidth().clip(ActionMenuDefaults.cardShape).background(c.surface).padding(end = Dimens.contentPadding), content = content)
    }
}

// ─── Duplicate / Repeat (share the ActionBar header + Section groups) ────────

@Composable
fun DuplicateDialog(full: WorkoutFull, targetDate: LocalDate, onDateChange: (LocalDate) -> Unit, today: LocalDate, onCancel: () -> Unit, onDuplicate: () -> Unit) {
    val c = LocalAppColors.current
    // Falls back to a generic phrase so the prompt still reads correctly for an untitled workout.
    val title = full.workout.title.ifEmpty { "this workout" }
    // The header is a sibling of DialogContainer, not part of its scrolled column.
    ActionBar("Duplicate to Date", onCancel, "Duplicate", onDuplicate)
    DialogContainer {
        Text("Pick a new date for $title.", style = TypeScale.body, color = c.textSecondary, modifier = Modifier.padding(horizontal = Dimens.contentPadding))
        Section("Date") {
            // No minDate is passed, so past dates can be picked too. today only drives the
            // highlight.
            CalendarMonth(selected = targetDate, onSelect = onDateChange, today = today)
        }
    }
}

@Composable
fun DuplicateSheet(full: WorkoutFull, today: LocalDate, onDismiss: () -> Unit, onDuplicate: (LocalDate) -> Unit) {
    // Keyed on the workout id, so opening the sheet for another workout resets the target to that
    // workout's date plus one day. For the same workout, the picked date survives recreation.
    var target by rememberSaveable(full.workout.id) { mutableStateOf(full.workout.localDate.plusDays(1)) }
    AppComponents.DialogContainerStub(onDismissRequest = onDismiss) {
        DuplicateDialog(
            full = full,
            targetDate = target,
            onDateChange = { target = it },
            today = today,
            onCancel = onDismiss,
            onDuplicate = { onDuplicate(target) },
        )
    }
}

@Composable
fun RepeatDialog(full: WorkoutFull, weekdays: Set<DayOfWeek>, onToggleWeekday: (DayOfWeek) -> Unit, endDate: LocalDate, onEndDateChange: (LocalDate) -> Unit, today: LocalDate, onCancel: () -> Unit, onRepeat: () -> Unit) {
    val c = LocalAppColors.current
    val start = full.workout.localDate
    // Every day after the workout's date up to the end date that falls on a selected weekday.
    val dates: List<LocalDate> = if (weekdays.isNotEmpty() && endDate >= start) {
        val out = ArrayList<LocalDate>()
        // Starting one day after start keeps the original date out of the list, and the end date
        // is inclusive. With the RepeatSheet defaults on a Monday workout (weekdays {Monday}, end
        // = start + 14), the loop yields start + 7 and start + 14, which is two dates.
        var day = start.plusDays(1)
        while (!day.isAfter(endDate)) {
            if (day.dayOfWeek in weekdays) out.add(day)
            day = day.plusDays(1)
        }
        out
    } else {
        emptyList()
    }
    val title = full.workout.title.ifEmpty { "this workout" }
    // An empty weekday set or an end date before the start gives an empty list, which disables the
    // Repeat action.
    ActionBar("Repeat Workout", onCancel, "Repeat", onRepeat, enabled = dates.isNotEmpty())
    // The sheet's sections (CalendarSheetContent2 kind 0): the title, Repeat On, the Until month
    // (from the day after the workout) and how many workouts it creates through the until date.
    DialogContainer(
        androidx.compose.runtime.internal.f_2.c(
            -1930541711,
            CalendarSheetContent2(title, c, weekdays, onToggleWeekday, endDate, onEndDateChange, today, start, dates),
            currentComposer,
        ),
        currentComposer, 0,
    )
}

/** [RepeatDialog] called with the composer by hand; its JVM name differs from the composable's, whose compiled form takes the same parameters. */
@JvmName("RepeatDialogHandCall")
fun RepeatDialog(full: WorkoutFull, weekdays: Set<DayOfWeek>, onToggleWeekday: (DayOfWeek) -> Unit, endDate: LocalDate, onEndDateChange: (LocalDate) -> Unit, today: LocalDate, onCancel: () -> Unit, onRepeat: () -> Unit, composer: androidx.compose.runtime.Composer, changed: Int) =
    androidx.compose.runtime.drawComposable(composer, changed) { RepeatDialog(full, weekdays, onToggleWeekday, endDate, onEndDateChange, today, onCancel, onRepeat) }

@Composable
fun RepeatSheet(full: WorkoutFull, today: LocalDate, onDismiss: () -> Unit, onRepeat: (Set<DayOfWeek>, LocalDate) -> Unit) {
    val start = full.workout.localDate
    // Defaults to the workout's own weekday. The set is saved through WeekdaysSaver as a list of
    // ISO day numbers (1 to 7) and rebuilt from them.
    var selectedDays by rememberSaveable(full.workout.id, stateSaver = WeekdaysSaver) { mutableStateOf(setOf(start.dayOfWeek)) }
    // Two weeks after the workout. Together with the default weekday, this produces two repeats
    // until the user changes either value.
    var endDate by rememberSaveable(full.workout.id) { mutableStateOf(start.plusDays(14)) }
    AppComponents.DialogContainerStub(onDismissRequest = onDismiss) {
        RepeatDialog(
            full = full,
            weekdays = selectedDays,
            onToggleWeekday = { day ->
                selectedDays = if (day in selectedDays) selectedDays - day else selectedDays + day
            },
            endDate = endDate,
            onEndDateChange = { endDate = it },
            today = today,
            onCancel = onDismiss,
            onRepeat = { onRepeat(selectedDays, endDate) },
        )
    }
}

/**
 * A 52 dp bar with Cancel at the start, the title centred and the action at the end. enabled
 * affects only the action; Cancel is always active.
 */
@Composable
fun ActionBar(title: String, onCancel: () -> Unit, actionText: String, onAction: () -> Unit, enabled: Boolean = true) {
    val c = LocalAppColors.current
    Box(Modifier.fillMaxWidth().height(52.dp).padding(horizontal = 8.dp)) {
        AppComponents.TextAction("Cancel", onCancel, Modifier.align(Alignment.CenterStart).padding(horizontal = 8.dp), textColor = c.textSecondary)
        Text(title, Modifier.align(Alignment.Center), color = c.textPrimary, style = TypeScale.title)
        AppComponents.TextAction(actionText, onAction, Modifier.align(Alignment.CenterEnd).padding(horizontal = 8.dp), enabled = enabled, style = FontStyles.withWeight(TypeScale.action, FontWeight.Bold))
    }
}

/** [DialogContainer] as the decompiled code calls it, its content a compiled composable lambda. */
fun DialogContainer(content: androidx.compose.runtime.internal.ComposableLambda, composer: androidx.compose.runtime.Composer, changed: Int) =
    androidx.compose.runtime.drawComposable(composer, changed) {
        DialogContainer(androidx.compose.runtime.composableAs<@Composable ColumnScope.() -> Unit>(content))
    }

@Composable
fun DialogContainer(content: @Composable ColumnScope.() -> Unit) {
    // The scroll position is remembered per composition, so each opening of a dialog starts at the
    // top.
    val scrollState = rememberScrollState()

    // The whole content column scrolls as one. Children are spaced by sectionGap, and the same gap
    // is added below the last one.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(scrollState)
            .padding(bottom = Dimens.sectionGap),
        verticalArrangement = Arrangement.spacedBy(Dimens.sectionGap),
    ) {
        content()
    }
}
