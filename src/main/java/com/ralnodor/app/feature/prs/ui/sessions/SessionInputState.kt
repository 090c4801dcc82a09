/*
 * Holds the entry form for logging a session result as Compose snapshot state, so composables that
 * read it recompose when it changes. The step and the metric are chosen by resolveStep and then
 * resolveMetric. formatMetric yields an error message for the current fields,
 * computeConvertedValue converts only input that passes it, and computeTargetValue turns that into
 * a rate against a distance preset. updateInputStyle resets the fields when the metric changes,
 * and applyMetricUnits filters each edit.
 */
package com.ralnodor.app.feature.prs.ui.sessions

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.ralnodor.app.feature.prs.model.PerformanceFormatter
import com.ralnodor.app.feature.prs.model.PerformanceInputStyle
import com.ralnodor.app.feature.prs.model.PerformanceMetric
import com.ralnodor.app.feature.prs.model.PerformanceSession
import com.ralnodor.app.feature.prs.model.PerformanceSessionStep
import com.ralnodor.app.feature.prs.model.PerformanceUnitSystem
import com.ralnodor.app.feature.prs.model.PerformanceValueFields
import com.ralnodor.app.feature.prs.model.Distance
import app.support.AppHelpers

class SessionInputState {
    var selectedMetric: PerformanceMetric? by mutableStateOf(null)
    var inputState: PerformanceValueFields by mutableStateOf(PerformanceValueFields())
    var inputText: String by mutableStateOf("")
    val isValid = mutableStateOf(true)
    var isEditing: Boolean by mutableStateOf(false)
    var selectedStepId: String? by mutableStateOf(null)
    var pendingMetric: PerformanceMetric? by mutableStateOf(null)
    val lastResult = mutableStateOf<Any?>(null)
    /** How many results were saved in this entry state; the logger scrolls back up once there is one. */
    val loggedSets = mutableIntStateOf(0)
    /** The error shown under the entry field; null when there is none. */
    val errorMessage = mutableStateOf<String?>(null)
    /**
     * Unlike the other fields this is a plain field, so changing it does not trigger
     * recomposition.
     */
    var lastSessionId: String? = null
    var selectionIndex: Int by mutableIntStateOf(0)

    fun resolveStep(session: PerformanceSession, existing: Set<String>): PerformanceSessionStep? {
        // Unplanned sessions and edits have no step to follow.
        if (!session.isPlanned || isEditing) return null
        val stepId = selectedStepId
        val selected = if (stepId != null) {
            session.steps.firstOrNull { it.id == stepId }
        } else {
            null
        }
        // The chosen step is kept only while it is incomplete; an unknown or completed id falls
        // through to the session's next step.
        if (selected != null && !session.isComplete(selected, existing)) return selected
        return session.nextStep(existing)
    }

    fun resolveMetric(session: PerformanceSession, step: PerformanceSessionStep?): PerformanceMetric? {
        // A step's own metric always wins. Otherwise the picked metric counts only when editing or
        // in an unplanned session, and a planned session without a step metric gives null.
        step?.metric?.let { return it }
        if (isEditing || !session.isPlanned) {
            return selectedMetric
        }
        return null
    }

    fun computeConvertedValue(metric: PerformanceMetric, unitSystem: PerformanceUnitSystem): Double? {
        if (inputState.isBlank) return null
        // Any message from formatMetric marks the input as invalid, so nothing is converted.
        if (formatMetric(metric, unitSystem) != null) return null
        return inputState.toBaseValue(metric, unitSystem)
    }

    fun computeTargetValue(metric: PerformanceMetric, unitSystem: PerformanceUnitSystem): Double? {
        val preset = Distance.presets.firstOrNull { it.labelKey == metric.key } ?: return null
        val converted = computeConvertedValue(metric, unitSystem) ?: return null
        if (converted.isInfinite() || converted.isNaN() || converted <= 0.0) return null
        if (preset.toMeters() <= 0.0) return null
        // For a 5000 m preset and a converted value of 1500, the result is 5000 / 1500, about
        // 3.33.
        val speed = preset.toMeters() / converted
        return if (speed.isInfinite() || speed.isNaN()) null else speed
    }

    fun formatMetric(metric: PerformanceMetric, unitSystem: PerformanceUnitSystem): String? {
        if (inputState.isBlank) return null
        val warning = inputState.roundsWarning(metric)
        if (warning != null) return warning
        val baseValue = inputState.toBaseValue(metric, unitSystem)
        return AppHelpers.validateMetricInput(baseValue, metric, unitSystem)
    }

    fun updateInputStyle(metric: PerformanceMetric?, unitSystem: PerformanceUnitSystem) {
        // The kilogram flag is saved before the fields are replaced, so a mass metric keeps
        // kilograms on; a Metric unit system turns them on anyway.
        val keepKg = inputState.massInKilograms
        val value = metric?.style ?: PerformanceInputStyle.Seconds
        inputState = PerformanceFormatter.emptyFields(value, unitSystem)
        if (metric?.style == PerformanceInputStyle.Mass) {
            inputState = inputState.copy(massInKilograms = keepKg || unitSystem == PerformanceUnitSystem.Metric)
        }
    }

    companion object {
        fun applyMetricUnits(next: PerformanceValueFields, metric: PerformanceMetric?): PerformanceValueFields {
            // With no metric the fields pass through unfiltered; otherwise both fields get the
            // same 9 and the decimal permission of the metric's style.
            if (metric == null) return next
            val decimal = PerformanceFormatter.allowsDecimal(metric.style)
            return next.copy(
                primary = PerformanceFormatter.filterNumeric(next.primary, 9, decimal),
                secondary = PerformanceFormatter.filterNumeric(next.secondary, 9, decimal),
            )
        }
    }
}
