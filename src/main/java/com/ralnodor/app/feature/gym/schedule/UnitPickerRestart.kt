package com.ralnodor.app.feature.gym.schedule

import androidx.compose.runtime.Composer
import androidx.compose.runtime.c_2
import com.ralnodor.app.feature.program.builder.unitPicker

/** Restart lambda of the set editor's unit picker; kind is the lambda's slot and changes nothing. */
class UnitPickerRestart(
  private val unit: String, private val onSelect: (String) -> Unit, private val onCustom: () -> Unit,
  private val changedFlags: Int, private val kind: Int,
) : Function2<Composer, Int, Unit> {
  override fun invoke(composer: Composer, changed: Int) = unitPicker(unit, onSelect, onCustom, composer, c_2.U(changedFlags or 1))
}
