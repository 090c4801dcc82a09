/*
 * Names one scored block by workout, block id, day and label.
 */
package com.ralnodor.app.feature.social.ui

import java.time.LocalDate

data class ScoredBlockChoice(
    val workoutId: String,
    val blockId: String,
    val day: LocalDate,
    val name: String,
)
