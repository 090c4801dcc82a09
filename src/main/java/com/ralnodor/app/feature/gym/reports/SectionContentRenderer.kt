/*
 * Composable function object whose mode picks one of two layouts drawn from shared mutable states:
 * a date range sheet, or a shift editor with start, end and note fields. Each state holds a
 * different type per mode and is read through unchecked casts, so callers must fill the states to
 * match the mode before invoking. The callbacks only write small integer codes into a state to
 * mark which control was tapped, and the reaction is left to whatever observes that state.
 */
package com.ralnodor.app.feature.gym.reports

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.drawComposable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.ralnodor.app.feature.gym.shifts.ActionBar
import com.ralnodor.app.feature.gym.shifts.ShiftFormatter
import com.ralnodor.app.feature.gym.ui.GymTextField as InputField
import com.ralnodor.app.feature.gym.ui.GymUiComponents.SectionDivider
import com.ralnodor.app.feature.gym.ui.GymUiComponents.contentPadding

import java.time.LocalDate
import java.time.LocalTime

/**
 * Mode 0 renders the report date range item; any other mode renders the shift start/end/note section.
 * The states hold different values depending on the mode.
 */
class SectionContentRenderer(
    private val selectedState: MutableState<Any?>,
    private val startState: MutableState<Any?>,
    private val endState: MutableState<Any?>,
    private val extraState: MutableState<Any?>,
    private val noteState: MutableState<Any?>,
    private val textState: MutableState<Any?>,
    private val mode: Int,
) : (Any, Composer, Int) -> Unit {
    override fun invoke(scope: Any, composer: Composer, changed: Int) {
        drawComposable(composer, changed) { when (mode) {
        0 -> {
          // Mode 0 expects startState and endState to hold LocalDate values; a start tap writes 0
          // and an end tap writes 1 into extraState.
          showDateRangeSheet(
              start = startState.value as LocalDate,
              end = endState.value as LocalDate,
              onStartChange = remember { { extraState.value = 0 } },
              onEndChange = remember { { extraState.value = 1 } },
              onConfirm = remember(selectedState, startState, endState) {
                  {
                      // The values are read when confirm fires rather than when the lambda is
                      // remembered, so the stored pair reflects the latest picks; noteState and
                      // textState are then reset to null.
                      selectedState.value = startState.value to endState.value
                      noteState.value = null
                      textState.value = null
                  }
              },
          )
        }
        else -> {
          // In every other mode, selectedState holds the start LocalDate and startState the start
          // LocalTime; the day tap writes 0 and the time tap writes 1 into endState.
          ActionBar(
              label = "Start",
              day = ShiftFormatter.formatDayLabel(
                  selectedState.value as LocalDate,
                  java.util.Locale.getDefault(),
              ),
              value = ShiftFormatter.formatTime(startState.value as LocalTime),
              onDayChange = remember { { endState.value = 0 } },
              onValueChange = remember { { endState.value = 1 } },
          )
          SectionDivider()
          // The end row reads its day from extraState and a nullable LocalTime from noteState, so
          // the end time may be absent; its taps write 2 and 3 into endState.
          ActionBar(
              label = "End",
              day = ShiftFormatter.formatDayLabel(
                  extraState.value as LocalDate,
                  java.util.Locale.getDefault(),
              ),
              value = (noteState.value as LocalTime?)?.let { ShiftFormatter.formatTime(it) },
              onDayChange = remember { { endState.value = 2 } },
              onValueChange = remember { { endState.value = 3 } },
          )
          SectionDivider()
          Row(
              modifier = Modifier.fillMaxWidth().heightIn(min = 48.dp).padding(contentPadding),
              verticalAlignment = Alignment.CenterVertically,
          ) {
              // textState must hold a non-null String here, since the cast rejects null.
              InputField(
                  value = textState.value as String,
                  onValueChange = remember { { text: String -> textState.value = text } },
                  modifier = Modifier.fillMaxWidth(),
                  placeholder = "Note",
                  maxLines = 3,
                  singleLine = false,
              )
          }
        }
        } }
    }
}
