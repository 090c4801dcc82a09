/*
 * Holds one set row's editable text values and its to-failure flag.
 */
package com.ralnodor.app.feature.program.builder

data class SetRowDraft(
    val reps: String = "",
    val toFailure: Boolean = false,
    val percent: String = "",
    val weight: String = "",
)
