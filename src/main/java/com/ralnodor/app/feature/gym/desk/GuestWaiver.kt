/*
 * Serializable guest waiver record; only id is required when decoding, and the other fields take
 * defaults if absent.
 */
package com.ralnodor.app.feature.gym.desk

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GuestWaiver(
    val id: String,
    val title: String = "",
    val body: String? = null,
    @SerialName("source_pdf_path") val sourcePdfPath: String? = null,
)
