/*
 * Holds the editable state of a form that logs a new performance result or edits an existing one,
 * kept in Compose state so composables reading it recompose on writes. The constructor seeds it
 * either from an existing entry (value, side values, date, note) or from an optional metric,
 * value, sets text and date. The typing handlers filter text into primaryBox or the left and right
 * boxes. isValueMissing and inputError then gate computeRange and computeResult, which turn the
 * boxes into base values for the chosen unit system, and computeSpeed derives a speed from them.
 * Nearly every computation needs metric to be set; while it is null they return null or false.
 */
package com.ralnodor.app.feature.prs.ui

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.ralnodor.app.feature.prs.model.Distance
import com.ralnodor.app.feature.prs.model.PerformanceAthlete
import com.ralnodor.app.feature.prs.model.PerformanceBetter
import com.ralnodor.app.feature.prs.model.PerformanceEntry
import com.ralnodor.app.feature.prs.model.PerformanceFormatter
import com.ralnodor.app.feature.prs.model.PerformanceFormatter2
import com.ralnodor.app.feature.prs.model.PerformanceInputStyle
import com.ralnodor.app.feature.prs.model.PerformanceMetric
import com.ralnodor.app.feature.prs.model.PerformanceSides
import com.ralnodor.app.feature.prs.model.PerformanceUnitSystem
import com.ralnodor.app.feature.prs.model.PerformanceValueFields
import com.ralnodor.app.feature.prs.model.WeightUnit
import java.time.LocalDate
import kotlin.comparisons.minOf
import app.support.AppHelpers

class PrsEntryState(
    athlete: PerformanceAthlete,
    initialMetric: PerformanceMetric?,
    entry: PerformanceEntry?,
    system: PerformanceUnitSystem,
    initialValue: Double?,
    initialSets: String?,
    initialDate: LocalDate?,
) {
    var athlete by mutableStateOf(athlete)
    /**
     * An existing entry's metric takes precedence over initialMetric; if both are null, every
     * computation below short-circuits.
     */
    var metric by mutableStateOf<PerformanceMetric?>(entry?.metric ?: initialMetric)
    var isSided by mutableStateOf(false)
    var primaryBox by mutableStateOf(PerformanceValueFields())
    var leftBox by mutableStateOf(PerformanceValueFields())
    var rightBox by mutableStateOf(PerformanceValueFields())
    /**
     * Defaults to today; the constructor replaces it with the entry's date or a clamped initial
     * date.
     */
    var recordedOn by mutableStateOf(LocalDate.now())
    var sets by mutableStateOf("")
    var isEnabled by mutableStateOf(true)
    var errorMessage by mutableStateOf<String?>(null)
    /**
     * Rises on every showError call, so two errors with the same message still produce a state
     * change.
     */
    var errorCount by mutableIntStateOf(0)
        private set

    val entry: PerformanceEntry? = entry
    val unitSystem: PerformanceUnitSystem = system

    /**
     * These snapshots are only filled from an existing entry; for a new entry they keep their
     * defaults, and the side ones change only when that entry carries side values.
     */
    var baseline: PerformanceValueFields? = null
        private set
    var initialLeftBox = PerformanceValueFields()
        private set
    var initialRightBox = PerformanceValueFields()
        private set
    var hasPreviousValues: Boolean = false
        private set

    init {
        if (entry != null) {
            val metric = entry.metric
            val value = PerformanceFormatter.fromValue(entry.value, metric, unitSystem)
            val side = entry.values
            if (side != null) {
                // A missing side becomes empty fields in the metric's style, so an entry with only
                // a left value still opens in sided mode.
                leftBox = side.left?.let { PerformanceFormatter.fromValue(it.toDouble(), metric, unitSystem) }
                    ?: PerformanceFormatter.emptyFields(metric.style, unitSystem)
                rightBox = side.right?.let { PerformanceFormatter.fromValue(it.toDouble(), metric, unitSystem) }
                    ?: PerformanceFormatter.emptyFields(metric.style, unitSystem)
                initialLeftBox = leftBox
                initialRightBox = rightBox
                isSided = true
                hasPreviousValues = true
            }
            primaryBox = value
            baseline = value
            recordedOn = entry.recordedOn
            sets = entry.note ?: ""
        } else {
            sets = initialSets ?: ""
            // A future date is clamped to today: an initialDate of tomorrow becomes today, and an
            // earlier date is kept.
            initialDate?.let { recordedOn = minOf(it, LocalDate.now()) }
            metric?.let { selected ->
                isSided = selected.isLiftMetric
                leftBox = PerformanceFormatter.emptyFields(selected.style, unitSystem)
                rightBox = PerformanceFormatter.emptyFields(selected.style, unitSystem)
                // A given initialValue is formatted into the primary box; otherwise the box starts
                // as empty fields.
                primaryBox = initialValue
                    ?.let { PerformanceFormatter.fromValue(it, selected, unitSystem) }
                    ?: PerformanceFormatter.emptyFields(selected.style, unitSystem)
            }
        }
    }

    fun showError(message: String) {
        errorMessage = message
        errorCount += 1
    }

    /** Copies [box] into both side boxes, as entering split mode with empty sides does. */
    fun fillSplitBoxes(box: PerformanceValueFields) {
        leftBox = box
        rightBox = box
    }

    fun usesSidedInput(m: PerformanceMetric): Boolean {
        return isSided && supportsSides(m)
    }

    fun supportsSides(m: PerformanceMetric): Boolean {
        // && binds tighter than ||, so any lift metric qualifies, and a non-lift metric qualifies
        // only when it is not RoundsAndReps and the edited entry has side values.
        return m.isLiftMetric || m.style != PerformanceInputStyle.RoundsAndReps && entry?.values != null
    }

    fun normalizeBox(box: PerformanceValueFields): PerformanceValueFields {
        // With no metric there is no style to filter by, so the box is returned unchanged;
        // otherwise both text fields are filtered using the style's decimal allowance.
        val value = metric ?: return box
        val allowsDecimal = PerformanceFormatter.allowsDecimal(value.style)
        return box.copy(
            primary = PerformanceFormatter.filterNumeric(box.primary, 9, allowsDecimal),
            secondary = PerformanceFormatter.filterNumeric(box.secondary, 9, allowsDecimal),
        )
    }

    // True when the boxes relevant to the current metric hold any input.
    val isValueMissing: Boolean
        get() {
            val value = metric ?: return false
            // In sided mode input in either side counts, and the primary box is ignored.
            return if (usesSidedInput(value)) {
                leftBox.isBlank.not() || rightBox.isBlank.not()
            } else primaryBox.isBlank.not()
        }

    fun computeRange(): PerformanceSides? {
        val value = metric ?: return null
        // Returns null outside sided mode, with no input, or while any side has a validation
        // error.
        if (!usesSidedInput(value) || !isValueMissing || inputError != null) return null
        val left = leftBox.takeUnless { it.isBlank }?.let { computeBoxValue(it, value) }
        val right = rightBox.takeUnless { it.isBlank }?.let { computeBoxValue(it, value) }
        // A blank side stays null in the result; when neither side converts to a value, the whole
        // result is null.
        return if (left != null || right != null) PerformanceSides(left, right) else null
    }

    fun computeResult(): Double? {
        val value = metric ?: return null
        if (!isValueMissing || inputError != null) return null
        if (usesSidedInput(value)) {
            val range = computeRange() ?: return null
            // Picks the better side by the metric's direction: with left 100 and right 110, a
            // Higher metric gives 110 and a Lower one gives 100.
            return listOfNotNull(range.left?.toDouble(), range.right?.toDouble())
                .let { if (value.better == PerformanceBetter.Lower) it.minOrNull() else it.maxOrNull() } ?: 0.0
        }
        return primaryBox.toBaseValue(value, unitSystem)
    }

    fun computeSpeed(): Double? {
        val value = metric ?: return null
        // Speed exists only when the metric's key matches the labelKey of a distance preset.
        val distance = Distance.presets.firstOrNull { it.labelKey == value.key } ?: return null
        val result = computeResult() ?: return null
        // Rejects non-finite or non-positive values so the division never yields infinity or a
        // negative speed; a 100 m preset and a result of 12.5 give 8.0.
        if (result.isInfinite() || result.isNaN() || result <= 0.0 || distance.toMeters() <= 0.0) return null
        return (distance.toMeters() / result).takeUnless { it.isInfinite() || it.isNaN() }
    }

    fun formatResult(value: Double, sides: PerformanceSides?, m: PerformanceMetric): String {
        // Side values, when present, are formatted in place of the single value.
        return sides?.let { PerformanceFormatter2.formatSidesWithUnit(it, m, unitSystem) } ?: PerformanceFormatter2.formatMetric(value, m, unitSystem)
    }

    // Side boxes share the unit choice of the primary box.
    fun computeBoxValue(box: PerformanceValueFields, metric: PerformanceMetric): Double? {
        // Side boxes do not keep their own weight unit: the primary box's kilogram flag is copied
        // in before conversion.
        return box.copy(massInKilograms = primaryBox.massInKilograms).toBaseValue(metric, unitSystem)
    }

    val hasRecord: Boolean
        get() = entry != null

    val inputError: String?
        get() {
            val value = metric ?: return null
            if (!isValueMissing) return null
            val unit = unitSystem
            if (usesSidedInput(value)) {
                // Left is checked before right and only the first error is returned, prefixed with
                // its side, such as "Left: " followed by the message.
                listOf("Left" to leftBox, "Right" to rightBox).forEach { (side, box) ->
                    if (!box.isBlank) {
                        // A rounds warning takes precedence over range validation of the converted
                        // value.
                        val error = box.roundsWarning(value) ?: AppHelpers.validateMetricInput(computeBoxValue(box, value), value, unit)
                        if (error != null) return side + ": " + error
                    }
                }
                return null
            }
            // Also null when there is no metric or no input, so an empty form shows no error.
            return primaryBox.roundsWarning(value) ?: AppHelpers.validateMetricInput(primaryBox.toBaseValue(value, unit), value, unit)
        }

    /** True when the entry gives no top speed, so the log form has no Top Speed row to offer. */
    fun isComplete(): Boolean = computeSpeed() == null

    /** The unit a weight is typed in, kept on the primary box; the side boxes share it. */
    var primaryMassUnit: WeightUnit
        get() = if (primaryBox.massInKilograms) WeightUnit.Kg else WeightUnit.Lb
        set(unit) {
            // Only the primary box stores the flag; the side boxes pick it up through
            // computeBoxValue.
            primaryBox = primaryBox.copy(massInKilograms = unit == WeightUnit.Kg)
        }

    /** Typing in the single result's first field: the error is cleared and the text filtered. */
    fun onPrimaryChange(text: String) {
        // Typing hides the shown message, but errorCount keeps its value.
        errorMessage = null
        primaryBox = normalizeBox(primaryBox.copy(primary = text))
    }

    /** Typing in the single result's second field. */
    fun onSecondaryChange(text: String) {
        errorMessage = null
        primaryBox = normalizeBox(primaryBox.copy(secondary = text))
    }

    /** Typing in a side's first field, the left one when [isLeft]. */
    fun onSidePrimaryChange(isLeft: Boolean, text: String) {
        errorMessage = null
        // Edits a copy of the chosen side's box and writes it back to that same side only.
        val box = normalizeBox((if (isLeft) leftBox else rightBox).copy(primary = text))
        if (isLeft) leftBox = box else rightBox = box
    }

    /** Typing in a side's second field. */
    fun onSideSecondaryChange(isLeft: Boolean, text: String) {
        errorMessage = null
        val box = normalizeBox((if (isLeft) leftBox else rightBox).copy(secondary = text))
        if (isLeft) leftBox = box else rightBox = box
    }
}
