/*
 * @Immutable lets Compose skip recomposing readers when an equal instance is passed again.
 */
package com.ralnodor.app.feature.tools.ui

import androidx.compose.runtime.Immutable

@Immutable
data class PercentCalculatorUi(
    val maxText: String,
    val unit: String,
    val exerciseName: String?,
    val programmedPercent: Double?,
    val prefilled: Boolean,
    val isFieldFocused: Boolean,
    /** The tool's own unit, when it has one; the field then shows the unit without a picker. */
    val lockedUnit: String? = null,
) {
    /** The text of the max field, as the weight input row reads it. */
    val value: String get() = maxText
}
