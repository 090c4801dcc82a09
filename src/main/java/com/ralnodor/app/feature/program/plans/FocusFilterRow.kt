/*
 * Draws the focus filter as chips in a flow row. An "All" chip is selected when no focus is set,
 * followed by one chip per item that is selected when it equals the current focus. Tapping a chip
 * passes its focus, or null for "All", to callback.
 */
package com.ralnodor.app.feature.program.plans

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composable
import java.util.ArrayList

class FocusFilterRow(val stateHolder: PlanListState, val callback: (WorkoutPlan.Focus?) -> Unit, val items: ArrayList<WorkoutPlan.Focus>) {
  @OptIn(ExperimentalLayoutApi::class)
  @Composable
  fun FlowRowScope.invoke() {
    // Read once, so every chip compares against the same value in this pass.
    val focus = stateHolder.focus
    FocusChip("All", focus == null, { callback(null) })
    for (option in items) {
      FocusChip(option.title, focus == option, { callback(option) })
    }
  }
}
