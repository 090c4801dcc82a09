/*
 * Value holder for a chip's title, filter choice, spoken text and tint.
 */
package com.ralnodor.app.feature.calendar

data class SourceChip(
    val title: String,
    val filter: SourceChoice,
    val spoken: String,
    val tint: ChipTint,
)
