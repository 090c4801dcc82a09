/*
 * Routes one UI callback into a PrsEntryState, with the kind fixed at construction picking the
 * field to update: 0 writes text to sets, 1 sets isEnabled, 2 switches split (sided) entry, 3 and
 * 4 edit the primary box's primary and secondary parts, and any other kind sets massInKilograms.
 * The argument is cast unchecked, so a value of the wrong type for the kind throws
 * ClassCastException.
 */
package com.ralnodor.app.feature.prs.ui

import com.ralnodor.app.feature.prs.model.PerformanceFormatter

class CalendarState(val viewModel: PrsEntryState, val kind: Int) : Function1<Any, Unit> {
  override operator fun invoke(p1: Any) {
    when (kind) {
      0 -> {
        var text = p1 as String
        // Notes are capped at 280.
        if (io.sentry.config.a_2.D(text) > 280) {
          text = io.sentry.config.a_2.r(280, text)
        }
        viewModel.sets = text
      }
      1 -> {
        viewModel.isEnabled = p1 as Boolean
      }
      2 -> {
        val split = p1 as Boolean
        val metric = viewModel.metric
        // Does nothing without a metric or when the split state would not change, and the error
        // message is then left as it is.
        if (metric != null && split != viewModel.isSided) {
          if (split && viewModel.leftBox.isBlank && viewModel.rightBox.isBlank &&
            !viewModel.primaryBox.isBlank
          ) {
            // Entering split mode with both split boxes empty seeds them from the primary box.
            viewModel.fillSplitBoxes(viewModel.primaryBox)
          } else if (!split && viewModel.primaryBox.isBlank) {
            // Leaving split mode with an empty primary box: take the first split value,
            // or the second one when the first is missing or the two disagree.
            val first = if (viewModel.leftBox.isBlank) {
              null
            } else {
              viewModel.computeBoxValue(viewModel.leftBox, metric)
            }
            val second = if (viewModel.rightBox.isBlank) {
              null
            } else {
              viewModel.computeBoxValue(viewModel.rightBox, metric)
            }
            // For example, left 100 with right 100 or right blank gives left, while left blank
            // with right 90, or left 100 with right 90 and a non-zero delta, gives right; both
            // blank leaves the primary box empty.
            if (first != null &&
              (second == null || PerformanceFormatter.isZeroDelta(first - second, metric, viewModel.unitSystem) || first == second)
            ) {
              viewModel.primaryBox = (
                viewModel.primaryBox.copy(
                  primary = viewModel.leftBox.primary,
                  secondary = viewModel.leftBox.secondary,
                )
              )
            } else if (second != null) {
              viewModel.primaryBox = (
                viewModel.primaryBox.copy(
                  primary = viewModel.rightBox.primary,
                  secondary = viewModel.rightBox.secondary,
                )
              )
            }
          }
          viewModel.isSided = split
          viewModel.errorMessage = null
        }
      }
      3 -> {
        val value = p1 as String
        viewModel.errorMessage = null
        viewModel.primaryBox = viewModel.normalizeBox(viewModel.primaryBox.copy(primary = value))
      }
      4 -> {
        val value = p1 as String
        viewModel.errorMessage = null
        viewModel.primaryBox = viewModel.normalizeBox(viewModel.primaryBox.copy(secondary = value))
      }
      else -> {
        val checked = p1 as Boolean
        // Unlike the text edits, this neither normalizes the box nor clears the error message.
        viewModel.primaryBox = viewModel.primaryBox.copy(massInKilograms = checked)
      }
    }
  }
}
