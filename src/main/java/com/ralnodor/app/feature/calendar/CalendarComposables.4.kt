package com.ralnodor.app.feature.calendar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.u_2
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.ralnodor.app.ui.components.PrimaryButton
import com.ralnodor.app.ui.components.SecondaryButton
import com.ralnodor.app.ui.components.tapClickable
import glyphs.ListIcons
import icons.AppIcons
import java.time.LocalDate
import app.theme.ColorSchemes
import app.theme.Dimens
import app.theme.FontStyles
import app.theme.TypeScale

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
  val colors = ColorSchemes.LocalColors.current
  val haptic = rememberViewHolder()
  // Dates missing from the maps give no kinds and zero sessions.
  val kinds = marks.sources[date].orEmpty()
  val sessionCount = marks.sessions[date]?.size ?: 0
  val isDone = date in marks.completed
  val doneText =
    if (sessionCount > 0) if (sessionCount == 1) "1 session" else "$sessionCount sessions" else null
  // A day with sessions and no planned kinds reads "N sessions done". Otherwise the session text
  // is appended to the workout summary.
  val description =
    if (kinds.isEmpty() && doneText != null) {
      "$doneText done"
    } else {
      val base =
        when {
          // Completion outranks planned kinds, so a finished day never lists its workouts.
          isDone -> "Workout complete"
          kinds.isEmpty() -> "No workout"
          else ->
            kinds.groupingBy { it.label }.eachCount().let { counts ->
              if (kinds.size == 1) {
                "1 workout, ${counts.keys.first()}"
              } else {
                "${kinds.size} workouts: ${counts.entries.joinToString(", ") { "${it.value} ${it.key}" }}"
              }
            }
        }
      // A null doneText is dropped. Two kinds labelled "Run" plus one session read "2 workouts: 2
      // Run, 1 session".
      listOfNotNull(base, doneText).joinToString(", ")
    }

  Column(
    modifier =
      Modifier.size(44.dp, 44.dp)
        .tapClickable {
          onDateSelected(date)
          haptic.tick()
        }
        .semantics {
          contentDescription = description
          this.selected = selected
        },
    horizontalAlignment = Alignment.CenterHorizontally,
    verticalArrangement = Arrangement.spacedBy(3.dp, Alignment.CenterVertically),
  ) {
    Box {
      // Grow the day number with the font scale, capped at 1.4x. A plain `sp` size is
      // already scaled by fontScale, so the font size is divided by fontScale and then
      // multiplied by the capped growth.
      val baseDayNumberDp = 30.dp
      val fontScale = LocalDensity.current.fontScale
      // Growth stays between 1x and 1.4x. At fontScale 0.85 the circle stays 30dp, and at
      // fontScale 2.0 it reaches 42dp.
      val scaleGrowth = (fontScale / 1f).coerceIn(1f, 1.4f)
      val numberSize = baseDayNumberDp * scaleGrowth

      // Day number in a circle sized with the capped growth.
      val baseNumberStyle =
        FontStyles.withWeight(
          TypeScale.bodyLarge,
          if (selected) u_2.h else u_2.e,
        )
      // Multiplying by scaleGrowth / fontScale cancels the sp scaling. At fontScale 2.0 the factor
      // is 1.4 / 2.0 = 0.7, so the rendered text is 0.7 × 2.0 = 1.4x the base size.
      val numberStyle =
        baseNumberStyle.copy(
          fontSize = baseNumberStyle.fontSize * (scaleGrowth / fontScale),
        )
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

      if (isDone) {
        StatusIcon(
          size = 13f,
          modifier = Modifier.align(Alignment.TopEnd).offset(3.dp, (-3).dp),
          tint = colors.completed,
        )
      }
    }

    // A completed day gets no dots at all, since the status icon stands in for them. The capacity
    // is only a size hint.
    val dots =
      buildList(kinds.size + sessionCount) {
        if (!isDone) {
          for (k in kinds) add(filterColor(k))
          repeat(sessionCount) { add(colors.session) }
        }
      }
    val maxDots = 3
    // Past three dots, two are kept and the add icon takes the third slot, so the row never holds
    // more than three items. Five dots show as two dots plus the icon.
    val (visibleDots, hasOverflow) =
      if (dots.size <= maxDots) {
        dots to false
      } else {
        dots.take(maxDots - 1) to true
      }

    // The fixed 6dp height keeps every cell's layout the same whether or not it has dots.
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
        // The icon has no description because the cell's description already gives the full
        // counts.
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
      // The "today" wording is used only when the selected date equals today.
      Text(
        text =
          if (state.selectedDate == state.today) {
            "Nothing planned today"
          } else {
            "Nothing planned"
          },
        style = FontStyles.withWeight(TypeScale.titleMedium, u_2.h),
        color = colors.onSurface,
      )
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
    // From 1.6x font scale the two labels no longer fit side by side, so the buttons are stacked.
    val stackButtons = fontScale >= 1.6f
    if (stackButtons) {
      Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.spacedBy(Dimens.spaceSmall),
      ) {
        PrimaryButton(buttonText = "Build a Workout", onClick = callbacks.onNewWorkout, modifier = Modifier.fillMaxWidth(), icon = AppIcons.add())
        if (canAddWorkout) SecondaryButton(buttonText = "All Workouts", onClick = callbacks.onAllWorkouts, modifier = Modifier.fillMaxWidth(), icon = ListIcons.list())
      }
    } else {
      // IntrinsicSize.Min with fillMaxHeight makes both buttons as tall as the taller one when a
      // label wraps.
      Row(
        modifier = Modifier.fillMaxWidth().height(IntrinsicSize.Min),
        horizontalArrangement = Arrangement.spacedBy(Dimens.spaceSmall),
        verticalAlignment = Alignment.Top,
      ) {
        // With the secondary button hidden, this weighted button takes the whole row.
        PrimaryButton(buttonText = "Build a Workout", onClick = callbacks.onNewWorkout, icon = AppIcons.add(), modifier = Modifier.weight(1f, true).fillMaxHeight())
        if (canAddWorkout) SecondaryButton(buttonText = "All Workouts", onClick = callbacks.onAllWorkouts, icon = ListIcons.list(), modifier = Modifier.weight(1f, true).fillMaxHeight())
      }
    }
  }
}
