package com.ralnodor.app.feature.gym.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.c_2
import com.ralnodor.app.feature.program.builder.fieldLabel

/** Restart lambda of the set editor's field label: redraws it with the same text and highlight. */
class LabelRestart(private val highlighted: Boolean, private val text: String, private val changedFlags: Int) :
  Function2<Composer, Int, Unit> {
  override fun invoke(composer: Composer, changed: Int) = fieldLabel(c_2.U(changedFlags or 1), composer, text, highlighted)
}
