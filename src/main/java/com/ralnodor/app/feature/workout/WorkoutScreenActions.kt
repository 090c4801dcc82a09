package com.ralnodor.app.feature.workout

/**
 * onClear, onRepeat and onSkipRest may be null. Every other handler must be supplied.
 */
class WorkoutScreenActions(
    val onBack: () -> Unit,
    val onWeight: (Int?, String?) -> Unit,
    val onLeft: (Int?, String?) -> Unit,
    val onRight: (Int?, String?) -> Unit,
    val onReps: (Int?, String?) -> Unit,
    val onFocusChanged: (Int) -> Unit,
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
)
