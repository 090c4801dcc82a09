/*
 * Builds two composable content lambdas once per instance, both using the same state and
 * callbacks: one shows the undo bar for the undo count, the other renders the calendar panel with
 * bottom padding.
 */
package com.ralnodor.app.feature.calendar

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.Dimens
import com.ralnodor.app.feature.calendar.CalendarComposables.CalendarPanel

/**
 * The lambdas read state.undoCount only when invoked, so each run sees the count at that moment.
 */
class CalendarSectionLambda(
    private val state: CalendarState,
    private val callbacks: CalendarCallbacks,
) {
  /** Content of the undo bar's `AnimatedVisibility`. */
  val undoBar: @Composable AnimatedVisibilityScope.() -> Unit = {
    UndoDeleteBar(state.undoCount, callbacks.onUndo)
  }

  /** Content of the lazy-list item holding the calendar panel. */
  val calendarItem: @Composable LazyItemScope.() -> Unit = {
    CalendarPanel(state = state, callbacks = callbacks, modifier = Modifier.padding(bottom = Dimens.padding24), true)
  }
}
