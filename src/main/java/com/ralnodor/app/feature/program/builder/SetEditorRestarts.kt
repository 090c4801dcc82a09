package com.ralnodor.app.feature.program.builder

import androidx.compose.runtime.Composer
import androidx.compose.runtime.c_2

// Restart lambdas of the set editor's pieces: each redraws its piece with the same arguments when
// its scope is invalidated, with the changed flags marked as forced (bit 0).

class NumberStepperRestart(
  private val label: String, private val count: Int, private val range: IntRange, private val step: Int,
  private val onChange: (Int) -> Unit, private val changedFlags: Int, private val defaultFlags: Int,
) : Function2<Composer, Int, Unit> {
  override fun invoke(composer: Composer, changed: Int) =
    stepperField(label, count, range, step, onChange, composer, c_2.U(changedFlags or 1), defaultFlags)
}

class SetRowRestart(
  private val index: Int, private val row: SetRowDraft, private val showLoad: Boolean, private val showPercent: Boolean,
  private val repsLabel: String, private val loadLabel: String, private val rowUnitLabel: String,
  private val onChange: (SetRowDraft) -> Unit, private val changedFlags: Int,
) : Function2<Composer, Int, Unit> {
  override fun invoke(composer: Composer, changed: Int) =
    setRowCard(index, row, showLoad, showPercent, repsLabel, loadLabel, rowUnitLabel, onChange, composer, c_2.U(changedFlags or 1))
}

class ToggleRowRestart(
  private val label: String, private val checked: Boolean, private val onChange: (Boolean) -> Unit, private val changedFlags: Int,
) : Function2<Composer, Int, Unit> {
  override fun invoke(composer: Composer, changed: Int) =
    switchField(c_2.U(changedFlags or 1), composer, label, onChange, checked)
}
