/*
 * One class holds two unrelated zero-argument actions, and the public constructor used fixes
 * $handler and the meaning of the untyped $gym and $CardSheet fields. Handler 0 treats $gym as a
 * gym id and $CardSheet as a coroutine scope, and starts a card action. Handler 1 treats $gym as
 * the save callback and $CardSheet as the note state. It reads the date, time and selection states
 * at the moment of invoke, converts them to instants in $ZoneId and calls the callback once.
 */
package com.ralnodor.app.feature.gym.shifts

import androidx.compose.runtime.MutableState
import java.time.Instant
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZonedDateTime
import kotlinx.coroutines.CoroutineScope

// Handler 0 runs a card action for the gym; handler 1 builds the shift times and hands them to the save callback.
class ShiftSubmitAction private constructor(
    val `$handler`: Int,
    val `$gym`: Any,
    val `$ZoneId`: ZoneId,
    val `$CardSheet`: Any,
    val `$showAddSheet`: MutableState<Any?>,
    val `$showEditSheet`: MutableState<Any?>,
    val `$sheet`: MutableState<Any?>,
    val `$CardDeskController`: MutableState<Any?>,
    val `$MeasureRequest`: MutableState<Any?>,
  ) : Function0<Unit> {
  public constructor(
    `$gym`: String,
    `$ZoneId`: ZoneId,
    `$CardSheet`: CoroutineScope,
    `$showAddSheet`: MutableState<Any?>,
    `$showEditSheet`: MutableState<Any?>,
    `$sheet`: MutableState<Any?>,
    `$CardDeskController`: MutableState<Any?>,
    `$MeasureRequest`: MutableState<Any?>,
  ) : this(0, `$gym`, `$ZoneId`, `$CardSheet`, `$showAddSheet`, `$showEditSheet`, `$sheet`, `$CardDeskController`, `$MeasureRequest`)

  /**
   * For handler 1, $showAddSheet, $showEditSheet, $sheet, $CardDeskController and $MeasureRequest
   * hold start date, start time, end time, end date and selected id, in that order.
   */
  public constructor(
    `$ZoneId`: ZoneId,
    `$gym`: Function4<String?, Instant, Instant?, String?, Unit>,
    `$showAddSheet`: MutableState<Any?>,
    `$showEditSheet`: MutableState<Any?>,
    `$sheet`: MutableState<Any?>,
    `$CardDeskController`: MutableState<Any?>,
    `$MeasureRequest`: MutableState<Any?>,
    `$CardSheet`: MutableState<Any?>,
  ) : this(1, `$gym`, `$ZoneId`, `$CardSheet`, `$showAddSheet`, `$showEditSheet`, `$sheet`, `$CardDeskController`, `$MeasureRequest`)

  public override fun invoke() {
    when (`$handler`) {
      0 -> {
        val gymId = `$gym` as String
        val action = `ShiftsScreensKt$GymShiftsCard$2$1$4$1$1`(ShiftsServer, gymId, `$ZoneId`, null)
        runCardAction(`$CardSheet` as CoroutineScope, `$showAddSheet`, `$showEditSheet`, `$sheet`, `$CardDeskController`, gymId, `$MeasureRequest`, action)
      }

      else -> {
        // Start date and start time must be non-null; a null in either makes the cast throw before
        // onSave is reached.
        val startDate = `$showAddSheet`.value as LocalDate
        val startTime = `$showEditSheet`.value as LocalTime
        // ZonedDateTime.of applies the java.time rules for daylight-saving gaps and overlaps, so a
        // local time inside a skipped hour is moved later.
        val start = ZonedDateTime.of(startDate, startTime, `$ZoneId`).toInstant()
        // A null end time means no end: end stays null and the end-date state is never read.
        val endTime = `$sheet`.value as LocalTime?
        val end = if (endTime != null) {
          ZonedDateTime.of(`$CardDeskController`.value as LocalDate, endTime, `$ZoneId`).toInstant()
        } else
         null
        // The selected id may be null and is passed on as is.
        val selectedId = `$MeasureRequest`.value as String?
        val note = ((`$CardSheet` as MutableState<Any?>).value as String).trim()
        // The note is trimmed first, so "  " becomes null and " late " becomes "late".
        val nullIfBlank: String? = if (note.length > 0) note else null
        val onSave = `$gym` as Function4<String?, Instant, Instant?, String?, Unit>
        onSave.invoke(selectedId, start!!, end, nullIfBlank)
      }
    }
  }
}
