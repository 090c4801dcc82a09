package com.ralnodor.app.feature.gym.desk

import androidx.compose.material3.SheetValue
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

/**
 * The set editor sheet's confirmValueChange: while [changed] holds unsaved edits, a move to Hidden
 * is refused and the discard prompt opens instead; every other move goes ahead. Kind is the
 * lambda's slot and changes nothing.
 */
class SheetValueGuard(private val changed: State<Boolean>, private val showDiscard: MutableState<Any?>, private val kind: Int) :
  (Any?) -> Boolean {
  override fun invoke(value: Any?): Boolean {
    if (value == SheetValue.Hidden && changed.value) {
      showDiscard.value = true
      return false
    }
    return true
  }
}
