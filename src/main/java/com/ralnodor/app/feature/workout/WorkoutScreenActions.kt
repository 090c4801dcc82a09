package com.ralnodor.app.feature.workout

/**
 * onClear, onRepeat and onSkipRest may be null. Every other handler must be supplied.
 */
class WorkoutScreenActions(
    val onBack: () -> Unit,
    val onWeight: (Int, String) -> Unit,
    val onLeft: (Int, String) -> Unit,
    val onRight: (Int, String) -> Unit,
    val onReps: (Int, String) -> Unit,
    val onFocusChanged: (Boolean) -> Unit,
    val onToggleCompleted: () -> Unit,
    val onToggleOptOut: () -> Unit,
    val onToggleSides: () -> Unit,
    val onNote: () -> Unit,
    val onPercent: () -> Unit,
    val onClear: (() -> Unit)?,
    val onRepeat: (() -> Unit)?,
    val onSkipRest: (() -> Unit)?,
    val onPrevious: () -> Unit,
    val onNext: () -> Unit,
    val onSummary: () -> Unit,
    // The exercise's own tools, filled in for it: the percent calculator and the plates.
    val onPercentCalculator: () -> Unit = {},
    val onPlateCalculator: (() -> Unit)? = null,
) {
    // The exercise screen's names for the same handlers.
    val onWeightChange get() = onWeight
    val onRepsChange get() = onReps
    val onLeftWeightChange get() = onLeft
    val onRightWeightChange get() = onRight
    val onLogsEachSideChange get() = onFocusChanged
    val onToggleSkipped get() = onToggleOptOut
    val onCommitEdits get() = onToggleSides
    val onOpenNote get() = onNote
    val onFillSuggested get() = onPercent
    val onFillFromPr get() = onClear
    val onOpenExercise get() = onRepeat
    val onPlayDemo get() = onSkipRest
    // The top bar's close: back out of the exercise screen.
    val onClose get() = onBack
}
