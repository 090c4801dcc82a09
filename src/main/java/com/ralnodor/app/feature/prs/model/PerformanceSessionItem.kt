/*
 * Serializable session entry; when step_id is missing from the JSON, stepId decodes to null.
 */
package com.ralnodor.app.feature.prs.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PerformanceSessionItem(
    @SerialName("entry_id") val entryId: String,
    @SerialName("step_id") val stepId: String? = null,
)
