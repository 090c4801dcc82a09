/*
 * Groups the session sheet's handlers into one value so they can be built once and passed
 * together.
 */
package com.ralnodor.app.feature.prs.ui.sessions

import com.ralnodor.app.feature.prs.model.PerformanceEntry
import com.ralnodor.app.feature.prs.model.PerformanceMetric
import com.ralnodor.app.feature.prs.model.PerformanceSessionStep

/**
 * Fifteen lambdas, one per sheet action. The step actions receive the step, onRemoveUnmeasured a
 * String and onTool a ToolIntent.
 */
internal class SessionSheetCallbacks(
    val onSave: () -> Unit,
    val onUnmeasured: (PerformanceSessionStep) -> Unit,
    val onSkip: (PerformanceSessionStep) -> Unit,
    val onUnskip: (PerformanceSessionStep) -> Unit,
    val onChooseStep: (PerformanceSessionStep) -> Unit,
    val onChooseTest: () -> Unit,
    val onBackToPlan: () -> Unit,
    val onAnother: (PerformanceMetric) -> Unit,
    val onEditEntry: (PerformanceEntry) -> Unit,
    val onRemoveUnmeasured: (String) -> Unit,
    val onFinish: () -> Unit,
    val onClose: () -> Unit,
    val onRename: () -> Unit,
    val onDiscard: () -> Unit,
    val onTool: (ToolIntent) -> Unit
)
