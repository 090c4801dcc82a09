/*
 * Holds one gym waiver signature decoded from snake_case JSON, and derives a comparison key and a
 * parsed signing time from the raw fields.
 */
package com.ralnodor.app.feature.gym.model

import java.time.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.util.AppHelpers

/**
 * Every field except id and gym_id has a default, so JSON that omits the others still decodes.
 */
@Serializable
data class GymWaiverSignature(
    val id: String,
    @SerialName("gym_id") val gymId: String,
    @SerialName("user_id") val userId: String? = null,
    @SerialName("document_id") val documentId: String? = null,
    @SerialName("document_title") val documentTitle: String = "",
    @SerialName("document_version") val documentVersion: String = "",
    @SerialName("signed_name") val signedName: String = "",
    @SerialName("signed_at") val signedAtRaw: String = "",
    @SerialName("pdf_path") val pdfPath: String? = null,
    @SerialName("guardian_signed_name") val guardianSignedName: String? = null,
    @SerialName("guardian_relationship") val guardianRelationship: String? = null,
    @SerialName("guardian_phone") val guardianPhone: String? = null,
    @SerialName("guardian_email") val guardianEmail: String? = null,
) {
    /**
     * A null documentId becomes "-" and the id is lowercased, so "DOC1" at version "2" gives
     * "doc1|2".
     */
    val signatureKey: String get() = "${(documentId ?: "-").lowercase()}|$documentVersion"
    /**
     * An empty or unparseable signed_at falls back to Instant.EPOCH instead of null.
     */
    val signedAt: Instant get() = AppHelpers.parseInstant(signedAtRaw) ?: Instant.EPOCH
}
