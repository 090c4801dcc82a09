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
)
