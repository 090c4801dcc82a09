/*
 * Renders one entry per option into a ColumnScope. The private field $ShiftsContentArgs, fixed by
 * whichever public constructor was used, picks the branch and decides how the untyped $dialog and
 * $event fields are cast. Only the public constructors reach the private one, so the casts in
 * invoke match the types each of them accepts. Each entry combines a text lambda, a click action
 * object that also receives $onSelect, and a marker for the entry equal to $startDay.
 */
package com.ralnodor.app.feature.gym.shifts

import androidx.compose.runtime.*
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import com.ralnodor.app.feature.calendar.CalendarUtils
import com.ralnodor.app.feature.gym.branding.BrandingSectionLambda
import com.ralnodor.app.feature.tools.ui.DialogDismissAction
import com.ralnodor.app.feature.tools.ui.LabelTextComposable
import com.ralnodor.app.feature.tools.ui.PlateCalculatorSlot
import theme.AppPalette
import app.lifting.Plate
import sheets.PlateSelectorSheetCallbacks

// Dropdown menu entries: handler 0 lists pay periods, handler 1 lists pair counts from 0 to 10.
class PayPeriodMenu private constructor(
    val `$ShiftsContentArgs`: Int,
    val `$startDay`: Int,
    val `$dialog`: Any,
    val `$event`: Any,
    val `$ClockError`: AppPalette,
    val `$onSelect`: MutableState<Any?>,
  ) : Function3<ColumnScope, Composer, Int, Unit> {
  /**
   * Handler 1: $startDay is the selected pair count, $dialog a PlateSelectorSheetCallbacks and $event the Plate.
   */
  public constructor(
    `$startDay`: Int,
    `$dialog`: PlateSelectorSheetCallbacks,
    `$event`: Plate,
    `$ClockError`: AppPalette,
    `$onSelect`: MutableState<Any?>,
  ) : this(1, `$startDay`, `$dialog`, `$event`, `$ClockError`, `$onSelect`)

  /**
   * Handler 0: $dialog is the list of periods, $startDay is the index of the selected one
   * (compared with each list index), and $event is the callback passed to each entry's click
   * action.
   */
  public constructor(
    `$dialog`: List<PayPeriod>,
    `$startDay`: Int,
    `$event`: Function1<PayPeriod, Unit>,
    `$ClockError`: AppPalette,
    `$onSelect`: MutableState<Any?>,
  ) : this(0, `$startDay`, `$dialog`, `$event`, `$ClockError`, `$onSelect`)

  public override fun invoke(
    scope: ColumnScope,
    composer: Composer,
    changed: Int,
  ) {
    // Any value other than 0 takes the pair-count branch; the constructors only ever store 0 or 1.
    when (`$ShiftsContentArgs`) {
      0 -> {
        // When the change flags match and D() returns true, only Q() runs and no entries are
        // emitted; otherwise every entry is built again.
        if ((changed and 0x11) == 16 && (composer as ComposerImpl).D()) {
          composer.Q()
        } else {
          (`$dialog` as List<PayPeriod>).forEachIndexed { index, period ->
            val palette = `$ClockError`
            val text = androidx.compose.runtime.internal.f_2.c(-375925731, BrandingSectionLambda(period, index, palette, 1), composer)
            val composerImpl = composer as ComposerImpl
            composerImpl.W(694271976)
            val selected = `$startDay`
            val onPeriodSelected = `$event` as Function1<PayPeriod, Unit>
            // The checks on all four captured values are combined with or, so any single one
            // reporting true forces a new click handler below.
            val invalid = composerImpl.e(index) or composerImpl.e(selected) or composerImpl.g(onPeriodSelected) or composerImpl.g(period)
            var onClick = composerImpl.M()
            // A new ShiftsDismissAction is built and passed to g0 when a check is true or M()
            // gives Composer.Empty; otherwise the object returned by M() serves as the click
            // handler.
            if (invalid || onClick == androidx.compose.runtime.Composer.Empty) {
              val selectAction = ShiftsDismissAction(index, selected, onPeriodSelected, period, `$onSelect`)
              composerImpl.g0(selectAction)
              onClick = selectAction
            }
            composerImpl.q(false)
            // SelectedIndicator draws its check only when the index equals $startDay; for example,
            // with $startDay 2 only the third period shows it.
            androidx.compose.material3.f_2.b(text, onClick as Function0<Unit>, null,
              androidx.compose.runtime.internal.f_2.c(-1322011808, SelectedIndicator(index, selected, palette), composerImpl), null,
              false, null, null, null, composerImpl, 3078, 500)
          }
        }
      }

      else -> {
        if ((changed and 0x11) == 16 && (composer as ComposerImpl).D()) {
          composer.Q()
        } else {
          // Counts run from 0 through 10 inclusive, eleven entries in all.
          for (count in 0 until 11) {
            // Examples: 0 gives "As many as needed", 1 gives "1 pair", and 4 gives "4 pairs"
            // through concatIntString.
            val label = if (count != 0) (if (count != 1) CalendarUtils.concatIntString(count, " pairs") else "1 pair") else "As many as needed"
            val composerImpl = composer as ComposerImpl
            composerImpl.W(601456746)
            val palette = `$ClockError`
            val selected = `$startDay`
            // Only the entry whose count equals $startDay gets a check-mark slot and all others
            // pass null; for example, $startDay 3 marks the "3 pairs" entry.
            val checkMark = if (count == selected) {
              androidx.compose.runtime.internal.f_2.c(141975590, PlateCalculatorSlot(palette, 1), composerImpl)
            } else
             null
            composerImpl.q(false)
            val text = androidx.compose.runtime.internal.f_2.c(-1511187911, LabelTextComposable(count, selected, palette, label), composerImpl)
            composerImpl.W(601462101)
            val toolState = `$dialog` as PlateSelectorSheetCallbacks
            val toolPrefs = `$event` as Plate
            // $startDay is not checked here because DialogDismissAction does not capture it; only
            // the callbacks, the plate and the count do.
            val invalid = composerImpl.g(toolState) or composerImpl.g(toolPrefs) or composerImpl.e(count)
            var onClick = composerImpl.M()
            if (invalid || onClick == androidx.compose.runtime.Composer.Empty) {
              onClick = DialogDismissAction(toolState, toolPrefs, count, `$onSelect`)
              composerImpl.g0(onClick)
            }
            composerImpl.q(false)
            androidx.compose.material3.f_2.b(text, onClick as Function0<Unit>, null, null, checkMark, false, null, null, null,
              composerImpl, 6, 492)
          }
        }
      }
    }
  }
}
