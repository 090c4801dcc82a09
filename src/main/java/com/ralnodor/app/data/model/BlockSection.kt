/*
 * Pairs a workout block with its title and a list of untyped rows.
 */
package com.ralnodor.app.data.model

data class BlockSection(
    val block: WorkoutBlock,
    val title: String,
    val rows: List<Any?>,
)
