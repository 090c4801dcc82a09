/*
 * Holds the results imported from one source, with duplicate and skipped counts and a guessed-unit
 * flag.
 */
package com.ralnodor.app.feature.prs.model

data class ImportPlan(
    val source: String,
    val results: List<ImportedResult>,
    val duplicates: Int,
    val skipped: Int,
    val guessedUnit: Boolean,
)
