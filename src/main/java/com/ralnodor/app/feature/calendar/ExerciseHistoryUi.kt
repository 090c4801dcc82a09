/*
 * Renders an exercise's history: a header, a line chart of estimated one-rep max (or best output)
 * once two or more weighted entries carry a value, and one card per logged session with per-set
 * bars and a summary line. ExerciseHistoryScreen collects entries from ExerciseHistoryViewModel
 * and shows only a header until the list is non-null, then hands everything to HistoryContent.
 * HistoryContent owns the chart selection and the info-card flag; OneRmChart reports long-press
 * picks back through onSelect and labels the selected or best point with ChartTooltip. Each
 * EntryRow passes its sets to SetDetails, which draws WeightBars scaled against one maximum shared
 * by every card, so bar heights compare across sessions.
 */
package com.ralnodor.app.feature.calendar

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import com.ralnodor.app.data.db.ExerciseEntity
import com.ralnodor.app.data.model.LoggedSet
import com.ralnodor.app.data.model.WeightMode
import com.ralnodor.app.data.model.buildSetRecords
import com.ralnodor.app.data.model.isWeighted
import com.ralnodor.app.data.model.loggedWeight
import com.ralnodor.app.data.model.plannedSummary
import com.ralnodor.app.data.model.usesSupportedUnit
import com.ralnodor.app.data.model.weightMode
import com.ralnodor.app.ui.components.ScreenHeader
import com.ralnodor.app.ui.components.SectionLabel
import com.ralnodor.app.ui.components.SportedNoteCard
import com.ralnodor.app.ui.components.noRippleClickable
import glyphs.ScoreIcon
import icons.InfoIcon
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Locale
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.log10
import kotlin.math.pow
import kotlin.math.roundToInt
import theme.AppShapes
import theme.AppType
import theme.LocalAppColors
import theme.Radius
import theme.Spacing
import theme.UiFontFamily
import theme.tabular
import theme.withWeight

/**
 * Font family for the rep labels above each bar; it is the same value as UiFontFamily.
 */
val BarLabelFontFamily: FontFamily = UiFontFamily

/**
 * Draws one bar with the rep label above it and an optional side letter below. The bar is 60 dp
 * times weight divided by scale. When scale is zero or negative, fill is 1, so the bar is drawn at
 * full height.
 */
@Composable
internal fun WeightBar(weight: Double?, label: String, active: Boolean, min: String?, scale: Double) {
  val colors = LocalAppColors.current
  val corner = if (min == null) 5.dp else 4.dp
  // Example: weight 50 and scale 100 give fill 0.5 and a 30 dp bar. A null weight gives fill 0, so
  // the minimum height below applies.
  val fill = if (scale > 0.0) (weight ?: 0.0) / scale else 1.0
  // The minimum height keeps empty sets visible: 8 dp for a single bar, and 4 dp for a side bar
  // (min non-null).
  val barHeight = maxOf((60 * fill).toFloat(), if (min == null) 8f else 4f)
  // The height is a 60 dp bar area plus 30 dp when a side letter is shown, or 16 dp for the label
  // alone. Bottom arrangement lines up the bar bases across a row.
  Column(
    Modifier.fillMaxWidth().height((60 + if (min != null) 30 else 16).dp),
    verticalArrangement = Arrangement.spacedBy(3.dp, Alignment.Bottom),
    horizontalAlignment = Alignment.CenterHorizontally,
  ) {
    // The label has a fixed 13 dp height and a single line, so it takes the same space over every
    // bar even when the text is empty.
    Text(
      label,
      modifier = Modifier.fillMaxWidth().height(13.dp),
      color = colors.ink50,
      textAlign = TextAlign.Center,
      softWrap = false,
      maxLines = 1,
      style =
        TextStyle(
          fontSize = 10.sp,
          fontWeight = FontWeight.SemiBold,
          fontFamily = BarLabelFontFamily,
          lineHeight = 13.sp,
        ),
    )
    // Active bars get the accent fill and a white border; all other bars get the track fill and
    // the line border.
    Box(
      Modifier.fillMaxWidth()
        .height(barHeight.dp)
        .clip(RoundedCornerShape(corner))
        .background(if (active) colors.accent else colors.track)
        .border(1.dp, if (active) Color.White else colors.line, RoundedCornerShape(corner)),
    )
    if (min != null) {
      Text(
        min,
        color = colors.ink50,
        style = AppType.micro.withWeight(FontWeight.Bold),
      )
    }
  }
}

/**
 * Lays out the history body from data it is given. note is only the initial chart selection id,
 * and rememberSaveable keeps that selection across configuration changes.
 */
@Composable
fun HistoryContent(
  exercise: ExerciseEntity?,
  entries: List<HistoryEntry>,
  onBack: () -> Unit,
  note: String? = null,
) {
  val colors = LocalAppColors.current
  // Controls the SportedNoteCard, which is emitted after the main column.
  var showInfo by remember { mutableStateOf(false) }
  var selectedId by rememberSaveable { mutableStateOf(note) }
  // Only weighted entries that have an estimate feed the chart. The filter reruns only when the
  // entries list instance changes.
  val rmEntries = remember(entries) { entries.filter { it.item.isWeighted && it.oneRepMax != null } }
  // The wording follows the last entry: an unsupported unit switches to "Best Output". An empty
  // list gives null, which is not equal to false, so the 1RM wording is kept.
  val isOutput = entries.lastOrNull()?.item?.usesSupportedUnit == false
  Column(Modifier.fillMaxSize().background(colors.background)) {
    ScreenHeader(onBack = onBack)
    Column(
      Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(Spacing.screen),
      verticalArrangement = Arrangement.spacedBy(Spacing.section),
    ) {
      // The title falls back to "Exercise" while exercise is null, and the subtitle is shown only
      // when the exercise is present.
      Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
        Text(
          exercise?.name ?: "Exercise",
          color = colors.ink,
          style = AppType.title.withWeight(FontWeight.Bold),
        )
        if (exercise != null) {
          Text(
            exercise.subtitle,
            color = colors.ink50,
            style = AppType.small.withWeight(FontWeight.Normal),
          )
        }
      }
      // A chart needs at least two points. Exactly one chartable entry shows a hint instead, and
      // none shows nothing here.
      if (rmEntries.size > 1) {
        Column(verticalArrangement = Arrangement.spacedBy(Spacing.sm)) {
          SectionLabel(if (isOutput) "Best Output" else "Estimated 1RM")
          OneRmChart(
            entries = rmEntries,
            selectedId = selectedId,
            onSelect = { id -> selectedId = id },
          )
          // The 44 dp minimum height gives a touch target, and the Button role tells accessibility
          // services that the row opens the info card.
          Row(
            Modifier.defaultMinSize(minHeight = 44.dp)
              .noRippleClickable(onClick = { showInfo = true })
              .semantics { role = Role.Button },
            horizontalArrangement = Arrangement.spacedBy(5.dp),
            verticalAlignment = Alignment.CenterVertically,
          ) {
            Text(
              "Hold the chart to read a point \u00b7 Epley estimate",
              color = colors.ink50,
              style = AppType.caption,
            )
            // The icon is decorative; the caption text carries the meaning.
            Icon(InfoIcon, contentDescription = null, modifier = Modifier.size(13.dp), tint = colors.ink50)
          }
        }
      } else if (rmEntries.size == 1) {
        Text(
          if (isOutput)
            "Log it in two or more workouts to see your best output over time."
          else
            "Log it in two or more workouts to see your estimated one-rep max.",
          color = colors.ink50,
          style = AppType.small,
        )
      }
      Column(verticalArrangement = Arrangement.spacedBy(Spacing.sm)) {
        SectionLabel("Logged Sessions")
        // An empty list still shows the section label, followed by a plain message.
        if (entries.isEmpty()) {
          Text(
            "No previous record.",
            color = colors.ink50,
            style = AppType.small,
          )
        } else {
          // This is the largest effective load over every set of every entry, shared by all cards
          // so their bars use one scale. It is 0.0 when no set has a load, and WeightBar then
          // draws full-height bars.
          val maxSetValue =
            entries.flatMap { entry -> entry.item.buildSetRecords().map { it.effectiveLoad() } }.maxOrNull() ?: 0.0
          Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
            // Cards are emitted in reverse list order. The delta still compares each entry with
            // the one at the earlier list index.
            entries.asReversed().forEach { entry ->
              // Change against the previous session, only when both use the same unit.
              val index = entries.indexOfFirst { it.item.id == entry.item.id }
              val delta =
                if (index > 0) {
                  val current = entry.item.loggedWeight
                  // The previous weight is read only when the current one exists.
                  val previous = if (current != null) entries[index - 1].item.loggedWeight else null
                  // A delta is produced only when both weights exist, the units match and the
                  // values differ. Example: 60 now against 55 before gives +5.0; equal weights
                  // give null, so no chip is shown.
                  if (
                    current != null &&
                      previous != null &&
                      entry.item.weightUnit == entries[index - 1].item.weightUnit &&
                      current != previous
                  ) {
                    current - previous
                  } else {
                    null
                  }
                } else {
                  null
                }
              EntryRow(entry = entry, delta = delta, maxValue = maxSetValue)
            }
          }
        }
      }
    }
  }
  if (showInfo) {
    SportedNoteCard(
      eyebrow = "Estimated 1RM",
      text = "Your heaviest set each day, shown as an estimated one-rep max. That lets you compare days with different reps. It's not a max you tested.",
      onClose = { showInfo = false },
    )
  }
}

/**
 * The view model key includes exerciseId, so each exercise gets its own instance in the
 * ViewModelStore.
 */
@Composable
fun ExerciseHistoryScreen(nav: NavHostController, exerciseId: String) {
  val model: ExerciseHistoryViewModel =
    viewModel(key = "history-$exerciseId") { ExerciseHistoryViewModel(exerciseId) }
  val exercise by model.exercise.collectAsStateWithLifecycle()
  // A null list means the data is not loaded yet; an empty list means it loaded with no sessions.
  val entries = model.entries.collectAsStateWithLifecycle().value
  // Until data arrives, only the header is drawn, so back navigation still works.
  if (entries == null) {
    Column(Modifier.fillMaxSize().background(LocalAppColors.current.background)) {
      ScreenHeader(onBack = { nav.popBackStack() })
    }
    return
  }
  HistoryContent(exercise, entries, onBack = { nav.popBackStack() })
}

/**
 * Builds one session card: date, optional change chip, workout title, block score pill, set bars
 * or planned summary, a totals line and the member's note.
 */
@Composable
internal fun EntryRow(
  entry: HistoryEntry,
  delta: Double?,
  maxValue: Double,
) {
  val colors = LocalAppColors.current
  val item = entry.item
  val sets = item.buildSetRecords()
  Column(
    Modifier.fillMaxWidth().clip(AppShapes.card).background(colors.surface).padding(16.dp),
    verticalArrangement = Arrangement.spacedBy(Spacing.sm),
  ) {
    Row(
      horizontalArrangement = Arrangement.spacedBy(Spacing.xs),
      verticalAlignment = Alignment.CenterVertically,
    ) {
      // The date text is built with localizedFormatter from the "EEEMMMd" skeleton and the "EEE,
      // MMM d" pattern, then uppercased.
      Text(
        entry.date.format(localizedFormatter("EEEMMMd", "EEE, MMM d")).uppercase(),
        color = colors.ink,
        style = AppType.small.withWeight(FontWeight.Bold).copy(letterSpacing = 1.sp),
      )
      if (delta != null) {
        // A positive delta shows a plus sign on the accent chip. A negative delta shows U+2212
        // before the absolute amount. Zero never reaches this point, because equal weights give a
        // null delta.
        val isUp = delta > 0.0
        val amount = formatWeight(abs(delta))
        Text(
          "${if (isUp) "+" else "\u2212"}$amount ${item.weightUnit}",
          modifier =
            Modifier.clip(CircleShape)
              .background(if (isUp) colors.accent else colors.surfaceAlt)
              .padding(horizontal = 7.dp, vertical = 3.dp)
              .clearAndSetSemantics {
                // Screen readers hear "Up" or "Down" with the amount and unit instead of the sign
                // characters.
                contentDescription = "${if (isUp) "Up" else "Down"} $amount ${item.weightUnit}"
              },
          color = if (isUp) colors.onAccent else colors.ink50,
          style = AppType.micro.withWeight(FontWeight.Bold).tabular(),
        )
      }
      // The weighted spacer pushes the workout title to the trailing edge.
      Spacer(Modifier.weight(1f))
      if (entry.workoutTitle.isNotEmpty()) {
        Text(
          entry.workoutTitle,
          color = colors.ink50,
          overflow = TextOverflow.Ellipsis,
          maxLines = 1,
          style = AppType.caption,
        )
      }
    }
    // blockScore is destructured into its label and score, and the pill appears only when it is
    // non-null.
    entry.blockScore?.let { (label, score) ->
      Row(
        Modifier.clip(CircleShape).background(colors.accentSoft).padding(horizontal = 10.dp, vertical = 6.dp),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically,
      ) {
        Icon(ScoreIcon, contentDescription = null, modifier = Modifier.size(14.dp), tint = colors.onAccentSoft)
        Text(
          "$label \u00b7 ${score.displayText}",
          color = colors.onAccentSoft,
          style = AppType.small.withWeight(FontWeight.Bold).tabular(),
        )
      }
    }
    // With no set records the planned summary is shown instead, with " · Bodyweight" appended in
    // bodyweight mode.
    if (sets.isEmpty()) {
      Text(
        if (item.weightMode() == WeightMode.Bodyweight) item.plannedSummary + " \u00b7 Bodyweight" else item.plannedSummary,
        color = colors.ink50,
        style = AppType.body,
      )
    } else {
      // The shared maxValue is passed, not this card's own maximum, so bars compare across
      // sessions.
      SetDetails(sets = sets, maxValue = maxValue, unit = item.weightUnit)
      val records = item.buildSetRecords()
      val totalReps = records.mapNotNull { it.reps }.sum()
      // Volume sums reps times weight per set, and a missing reps or weight counts as zero.
      // Example: three sets of 5 at 100 give 1500.
      var volume = 0.0
      for (set in records) {
        volume += (set.reps ?: 0).toDouble() * (set.weight ?: 0.0)
      }
      val parts = mutableListOf<String>()
      // Total reps win when there are any. Otherwise the set count is used, so three sets without
      // reps read "3 sets".
      parts +=
        when {
          totalReps > 0 -> if (totalReps == 1) "1 rep" else "$totalReps reps"
          records.size == 1 -> "1 set"
          else -> "${records.size} sets"
        }
      val top = item.loggedWeight
      // Only one load fact is added, in this order: volume, rounded and grouped with US separators
      // (1500 becomes "1,500"); else the top logged weight; else "no weight" if any set is marked
      // that way.
      if (volume > 0.0) {
        parts += String.format(Locale.US, "%,d", Math.round(volume)) + " " + item.weightUnit + " moved"
      } else if (top != null) {
        parts += "top ${formatWeight(top)} ${item.weightUnit}"
      } else if (records.any { it.noWeight }) {
        parts += "no weight"
      }
      Text(
        parts.joinToString(" \u00b7 "),
        color = colors.ink50,
        style = AppType.caption.tabular(),
      )
    }
    // Blank notes are skipped. The note is shown in italics and its text is set as the content
    // description.
    if (item.memberNote.isNotBlank()) {
      Text(
        item.memberNote,
        modifier = Modifier.semantics { contentDescription = item.memberNote },
        color = colors.ink50,
        style = AppType.small.copy(fontStyle = FontStyle.Italic),
      )
    }
  }
}

/**
 * Plots each entry's oneRepMax (null counts as 0) against days since the first entry, with padded
 * value bounds, value grid lines and date labels. The first and last entries set the date span, so
 * the list is read in date order, and first() throws on an empty list. A long press picks the
 * point nearest horizontally, and a tap clears the selection.
 */
@Composable
fun OneRmChart(
  entries: List<HistoryEntry>,
  selectedId: String?,
  onSelect: (String?) -> Unit,
) {
  val colors = LocalAppColors.current
  val density = LocalDensity.current
  val values = entries.map { it.oneRepMax ?: 0.0 }
  val rawMin = values.minOrNull()
  val rawMax = values.maxOrNull()
  val range =
    if (rawMin != null && rawMax != null) {
      val spread = rawMax - rawMin
      // Padding is 35% of the spread below and 50% above, each at least 10, and the lower bound
      // never goes below 0. Example: values 80..100 give 70..110; values 100..200 give 65..250.
      val pad = maxOf(spread * 0.35, 10.0)
      val topPad = maxOf(spread * 0.5, 10.0)
      maxOf(0.0, rawMin - pad)..(rawMax + topPad)
    } else {
      // This fallback range applies only when there are no values.
      0.0..100.0
    }
  // The entry with the highest estimate is labelled when nothing is selected.
  val best = entries.maxByOrNull { it.oneRepMax ?: 0.0 }
  // This is null when selectedId is null or no longer matches an entry.
  val selected = entries.firstOrNull { it.item.id == selectedId }
  val start = entries.first().date
  val end = entries.last().date
  // The span is at least one day, so a single date does not divide by zero; those points then sit
  // at the left edge of the plot.
  val totalDays = ChronoUnit.DAYS.between(start, end).coerceAtLeast(1L).toDouble()

  // Axis step rounded to a 1 / 2 / 2.5 / 5 / 10 multiple, about six steps tall.
  val span = range.endInclusive - range.start
  // Example: a range of 65..250 has span 185, so rough is 30.83 and magnitude is 10, and the first
  // candidate at or above rough is 50. A range of 70..110 gives rough 6.67 and a step of 10.
  var step = 1.0
  // The negated comparison also skips the step calculation when span is NaN.
  if (!(span <= 0.0)) {
    val rough = span / 6
    val magnitude = 10.0.pow(floor(log10(rough)))
    // first() always finds a match, because rough is below ten times its own magnitude.
    step = listOf(1.0, 2.0, 2.5, 5.0, 10.0).map { it * magnitude }.first { it >= rough }
  }
  // Ticks start at the first multiple of step at or above the lower bound. Example: 65..250 with a
  // step of 50 gives 100, 150, 200 and 250.
  val firstTick = ceil(range.start / step) * step
  val ticks = generateSequence(firstTick) { it + step }.takeWhile { it <= range.endInclusive }.toList()

  // This is the same whole-day span as totalDays, kept as a Long to choose the date-label
  // granularity.
  val days = ChronoUnit.DAYS.between(start, end).coerceAtLeast(1L)
  val locale = Locale.getDefault()
  val dayFormatter = DateTimeFormatter.ofPattern("MMM d", locale)
  val tickDates = ArrayList<LocalDate>()
  // Spans up to 28 days get day labels, spans up to 400 days get month labels, and longer spans
  // get year labels.
  val (dateTicks, tickFormatter) =
    if (days <= 28L) {
      // Day spacing is 1 for up to 4 days, 2 for up to 10, 4 for up to 16, and weekly beyond that.
      val every =
        when {
          days <= 4L -> 1L
          days <= 10L -> 2L
          days <= 16L -> 4L
          else -> 7L
        }
      var date =
        if (every == 7L) {
          // Weekly labels fall on the first Monday on or after start (ISO day value 1). Example: a
          // Wednesday start steps back two days to Monday, which is earlier than start, so it
          // moves on a week.
          var weekStart = start.minusDays((start.dayOfWeek.value - 1).toLong())
          if (weekStart < start) {
            weekStart = weekStart.plusWeeks(1L)
          }
          weekStart
        } else {
          // Other day spacings begin the day after start, so no label sits at the origin.
          start.plusDays(1L)
        }
      while (!date.isAfter(end)) {
        tickDates.add(date)
        date = date.plusDays(every)
      }
      tickDates to dayFormatter
    } else if (days <= 400L) {
      // The month count is taken between the first days of the two months. Up to 4 months label
      // every month, up to 8 every second month, and more every third. Labels fall on month starts
      // after start's month.
      val months = ChronoUnit.MONTHS.between(start.withDayOfMonth(1), end.withDayOfMonth(1))
      val every = if (months <= 4L) 1L else if (months <= 8L) 2L else 3L
      var date = start.withDayOfMonth(1).plusMonths(1L)
      while (!date.isAfter(end)) {
        tickDates.add(date)
        date = date.plusMonths(every)
      }
      tickDates to DateTimeFormatter.ofPattern("MMM", locale)
    } else {
      // Year labels fall on 1 January of each year after start's year, up to end.
      var date = start.withDayOfYear(1).plusYears(1L)
      while (!date.isAfter(end)) {
        tickDates.add(date)
        date = date.plusYears(1L)
      }
      tickDates to DateTimeFormatter.ofPattern("yyyy", locale)
    }

  val labelStyle = AppType.caption
  val leftGutter = 40.dp
  val bottomGutter = 22.dp
  Box(Modifier.fillMaxWidth().clip(AppShapes.card).background(colors.surface).padding(16.dp)) {
    // The plot is a fixed 180 dp tall. A 40 dp left gutter holds the value labels and a 22 dp
    // bottom gutter holds the date labels.
    BoxWithConstraints(Modifier.fillMaxWidth().height(180.dp)) {
      val left = with(density) { leftGutter.toPx() }
      val bottom = with(density) { bottomGutter.toPx() }
      val plotWidth = constraints.maxWidth - left
      val plotHeight = constraints.maxHeight - bottom
      val spanY = (range.endInclusive - range.start).takeIf { it > 0.0 } ?: 1.0
      // xFor maps days since start across the plot width to the right of the gutter. yFor puts
      // range.start at the plot bottom and the upper bound at 0.
      val xFor = { date: LocalDate -> left + plotWidth * (ChronoUnit.DAYS.between(start, date) / totalDays).toFloat() }
      val yFor = { value: Double -> plotHeight * (1.0 - (value - range.start) / spanY).toFloat() }
      Canvas(
        Modifier.fillMaxSize().pointerInput(entries) {
          detectTapGestures(
            onLongPress = { offset ->
              onSelect(entries.minByOrNull { abs(xFor(it.date) - offset.x) }?.item?.id)
            },
            onTap = { onSelect(null) },
          )
        },
      ) {
        // Grid lines run from the gutter to the full canvas width.
        ticks.forEach { tick ->
          val y = yFor(tick)
          drawLine(colors.line, Offset(left, y), Offset(size.width, y), strokeWidth = 1.dp.toPx())
        }
        // The line joins points in list order.
        val path = Path()
        entries.forEachIndexed { index, entry ->
          val x = xFor(entry.date)
          val y = yFor(entry.oneRepMax ?: 0.0)
          if (index == 0) path.moveTo(x, y) else path.lineTo(x, y)
        }
        drawPath(path, colors.accent, style = Stroke(width = 2.dp.toPx()))
        // The selected point is drawn with a 5 dp radius, and every other point with 3 dp.
        entries.forEach { entry ->
          drawCircle(
            colors.accent,
            radius = (if (entry.item.id == selectedId) 5 else 3).dp.toPx(),
            center = Offset(xFor(entry.date), yFor(entry.oneRepMax ?: 0.0)),
          )
        }
      }
      // Value labels sit in the left gutter, raised 8 dp so they roughly centre on their grid
      // line.
      ticks.forEach { tick ->
        Text(
          formatWeight(tick),
          modifier = Modifier.offset { IntOffset(0, yFor(tick).roundToInt() - 8.dp.roundToPx()) },
          color = colors.ink50,
          style = labelStyle,
        )
      }
      // Each date label starts at its tick's x position, 4 dp below the plot area.
      dateTicks.forEach { date ->
        Text(
          date.format(tickFormatter),
          modifier = Modifier.offset { IntOffset(xFor(date).roundToInt(), plotHeight.roundToInt() + 4.dp.roundToPx()) },
          color = colors.ink50,
          style = labelStyle,
        )
      }
      (selected ?: best)?.let { point ->
        ChartTooltip(
          point,
          point === selected,
          Modifier.offset {
            // The tooltip shows the selected point, or the best one when nothing is selected. The
            // date line appears only for a selection, because best is never identical to a null
            // selected. Its left edge sits at the point and its top 40 dp above it.
            IntOffset(xFor(point.date).roundToInt(), (yFor(point.oneRepMax ?: 0.0) - 40.dp.toPx()).roundToInt())
          },
        )
      }
    }
  }
}

/**
 * Draws one row of bars per group of sets, and replaces their semantics with a single spoken
 * description.
 */
@Composable
fun SetDetails(
  sets: List<LoggedSet>,
  maxValue: Double,
  unit: String,
) {
  val colors = LocalAppColors.current
  // This card's own maximum decides which bars are highlighted; the height scale comes from
  // maxValue.
  val setMax = sets.maxOfOrNull { it.effectiveLoad() } ?: 0.0
  // When any set has a weight or is marked noWeight, bars use the raw weight. Otherwise they use
  // the effective load.
  val hasWeight = sets.any { it.weight != null || it.noWeight }
  val hasSides = sets.any { it.left != null || it.right != null }
  // With side weights, each set takes two bars, so sets are grouped four to a row. Example: six
  // sets give rows 0–3 and 4–5. Without side weights all sets share one row.
  val rows = if (hasSides) sets.indices.chunked(4) else listOf(sets.indices.toList())
  // Example description: "Set 1, 5 reps, 100 kg. Set 2, 3 reps, no weight", using the given unit.
  val description =
    sets
      .mapIndexed { index, set ->
        val parts = mutableListOf("Set ${index + 1}")
        set.reps?.let { reps -> parts.add(if (reps == 1) "1 rep" else "$reps reps") }
        val leftWeight = set.left
        val rightWeight = set.right
        // Side weights take precedence over the noWeight flag and the plain weight.
        if (leftWeight != null || rightWeight != null) {
          if (leftWeight != null) {
            parts.add("left ${formatWeight(leftWeight)} $unit")
          }
          if (rightWeight != null) {
            parts.add("right ${formatWeight(rightWeight)} $unit")
          }
        } else if (set.noWeight) {
          parts.add("no weight")
        } else {
          set.weight?.let { weight -> parts.add("${formatWeight(weight)} $unit") }
        }
        parts.joinToString(", ")
      }
      .joinToString(". ")
  BoxWithConstraints(Modifier.fillMaxWidth().clearAndSetSemantics { contentDescription = description }) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
      rows.forEach { row ->
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(4.dp)) {
          row.forEach { index ->
            val set = sets[index]
            val value = set.effectiveLoad()
            // Every set that ties the card's positive maximum is highlighted; a zero maximum
            // highlights none.
            val active = value > 0.0 && value == setMax
            // Sets without reps get an empty label, which keeps its 13 dp slot.
            val label = set.reps?.toString() ?: ""
            if (hasSides) {
              // Each side gets its own half-width bar; a missing side draws the 4 dp minimum.
              Box(Modifier.weight(1f)) { WeightBar(set.left, label, active, "L", maxValue) }
              Box(Modifier.weight(1f)) { WeightBar(set.right, label, active, "R", maxValue) }
            } else {
              Box(Modifier.weight(1f)) {
                WeightBar(if (hasWeight) set.weight else value, label, active, null, maxValue)
              }
            }
          }
        }
      }
    }
  }
}

/** [HistoryContent] for Java callers that pass the note themselves (MembershipTextRenderer case 4). */
fun HistoryContent(exercise: ExerciseEntity?, entries: List<HistoryEntry>, onBack: () -> Unit, note: String?, composer: androidx.compose.runtime.Composer, changed: Int) =
  androidx.compose.runtime.drawComposable(composer, changed) { HistoryContent(exercise, entries, onBack, note) }

/** The chart tooltip for Java callers (ComposeDispatchLambda kind 1). */
fun EntryValue(entry: HistoryEntry, showDate: Boolean, modifier: Modifier, composer: androidx.compose.runtime.Composer, changed: Int) =
  androidx.compose.runtime.drawComposable(composer, changed) { ChartTooltip(entry, showDate, modifier) }

/**
 * Shows the entry's value as a whole number with its unit in an accent pill, with an optional date
 * underneath.
 */
@Composable
fun ChartTooltip(entry: HistoryEntry, showDate: Boolean, modifier: Modifier) {
  val colors = LocalAppColors.current
  val value = entry.oneRepMax ?: 0.0
  val shape = RoundedCornerShape(Radius.small)
  Column(
    modifier
      .shadow(4.dp, shape, ambientColor = Color.Black, spotColor = Color.Black)
      .clip(RoundedCornerShape(Radius.small))
      .background(colors.accent)
      .padding(horizontal = Spacing.xs, vertical = Spacing.xxs),
    verticalArrangement = Arrangement.spacedBy(1.dp),
    horizontalAlignment = Alignment.CenterHorizontally,
  ) {
    // Math.round rounds half up, so 102.5 becomes 103 and prints without decimals.
    val rounded = Math.round(value).toDouble()
    val text =
      if (!rounded.isInfinite() && !rounded.isNaN()) {
        if (rounded == floor(rounded) && abs(rounded) < 1E15) {
          rounded.toLong().toString()
        } else {
          String.format(Locale.US, "%.1f", rounded)
        }
      } else {
        "0"
      }
    Text(
      "$text ${entry.item.weightUnit}",
      color = colors.onAccent,
      style = AppType.caption.withWeight(FontWeight.SemiBold),
    )
    if (showDate) {
      // The date follows the device locale's "MMM d" pattern, dimmed to 65% alpha.
      Text(
        entry.date.format(DateTimeFormatter.ofPattern("MMM d", Locale.getDefault())),
        color = colors.onAccent.copy(alpha = 0.65f),
        style = AppType.micro.withWeight(FontWeight.Medium),
      )
    }
  }
}

// Whole numbers print without a decimal part.
private fun formatWeight(value: Double): String =
  if (value % 1.0 == 0.0 && abs(value) < 1E15) value.toLong().toString() else value.toString()
