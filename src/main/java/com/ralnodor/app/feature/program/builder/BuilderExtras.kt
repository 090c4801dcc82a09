/*
 * Bundles builder flags and text: unsaved-edit guarding, suggested tags, send availability and
 * summary, and the save title.
 */
package com.ralnodor.app.feature.program.builder

data class BuilderExtras(
    val guardsUnsavedEdits: Boolean,
    val suggestedTags: List<String>,
    val canSend: Boolean,
    val sendSummary: String,
    val sendIsEmpty: Boolean,
    val saveTitle: String,
)
