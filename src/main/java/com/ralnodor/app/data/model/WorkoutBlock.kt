/*
 * Describes one workout block by id and name; scoreKind may be null.
 */
package com.ralnodor.app.data.model

data class WorkoutBlock(
    val blockId: String,
    val name: String,
    val scoreKind: BlockScoreKind?
)
