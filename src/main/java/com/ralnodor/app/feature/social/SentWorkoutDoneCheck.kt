package com.ralnodor.app.feature.social

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState

/** Dismisses the sheet once the step reaches "closing". */
@Composable
private fun checkDone(onDone: () -> Unit, step: MutableState<String?>) {
  // Keyed on the step, so onDone fires each time it becomes "closing".
  LaunchedEffect(step.value) {
    if (step.value == "closing") {
      onDone()
    }
  }
}
