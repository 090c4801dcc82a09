package com.ralnodor.app.feature.prs.ui

import com.ralnodor.app.feature.prs.model.PerformanceMetricSummary

/**
 * The kind value decides what invoke updates: 0 is the note, 1 the toggle, 2 split mode, 3 the
 * primary value, 4 the secondary value, and any other kind the checked flag. p1 must have the
 * matching type or the cast throws.
 */
class CalendarState(val viewModel: PrsEntryState, val kind: Int) : Function1<Any, Unit> {
  override operator fun invoke(p1: Any) {
    when (kind) {
      0 -> {
        var text = p1 as String
        // Notes are capped at 280.
        if (io.sentry.config.a_2.D(text) > 280) {
          text = io.sentry.config.a_2.r(280, text)
        }
        viewModel.noteState.value = text
      }
      1 -> {
        viewModel.toggleState.value = p1 as Boolean
      }
      2 -> {
        val split = p1 as Boolean
        val metric = viewModel.getMetric()
        // Nothing changes without a metric or when the mode is already set. The error is cleared
        // only on an actual switch.
        if (metric != null && split != viewModel.isSplitMode()) {
          // Entering split mode with both split boxes empty copies the primary value into them.
          if (split && viewModel.getFirstSplitBox().isEmpty() && viewModel.getSecondSplitBox().isEmpty() &&
            !viewModel.getPrimaryBox().isEmpty()
          ) {
            viewModel.fillSplitBoxes(viewModel.getPrimaryBox())
          } else if (!split && viewModel.getPrimaryBox().isEmpty()) {
            // Leaving split mode with an empty primary box: take the first split value,
            // or the second one when the first is missing or the two disagree.
            val first = if (viewModel.getFirstSplitBox().isEmpty()) {
              null
            } else {
              viewModel.parseValue(viewModel.getFirstSplitBox(), metric)
            }
            val second = if (viewModel.getSecondSplitBox().isEmpty()) {
              null
            } else {
              viewModel.parseValue(viewModel.getSecondSplitBox(), metric)
            }
            // If the first split value does not parse but the second does, the second wins. If
            // neither parses, the primary box stays empty.
            if (first != null &&
              (second == null || PerformanceMetricSummary.valuesMatch(first, second, metric.valueKind) || first == second)
            ) {
              viewModel.setPrimaryBox(
                viewModel.getPrimaryBox().copy(
                  primaryValue = viewModel.getFirstSplitBox().primaryValue,
                  secondaryValue = viewModel.getFirstSplitBox().secondaryValue,
                )
              )
            } else if (second != null) {
              viewModel.setPrimaryBox(
                viewModel.getPrimaryBox().copy(
                  primaryValue = viewModel.getSecondSplitBox().primaryValue,
                  secondaryValue = viewModel.getSecondSplitBox().secondaryValue,
                )
              )
            }
          }
          viewModel.splitState.value = split
          viewModel.errorState.value = null
        }
      }
      3 -> {
        val value = p1 as String
        // Every value edit clears the error and goes through sanitize before it is stored.
        viewModel.errorState.value = null
        viewModel.setPrimaryBox(viewModel.sanitize(viewModel.getPrimaryBox().copy(primaryValue = value)))
      }
      4 -> {
        val value = p1 as String
        viewModel.errorState.value = null
        viewModel.setPrimaryBox(viewModel.sanitize(viewModel.getPrimaryBox().copy(secondaryValue = value)))
      }
      else -> {
        val checked = p1 as Boolean
        viewModel.setPrimaryBox(viewModel.getPrimaryBox().copy(isChecked = checked))
      }
    }
  }
}
