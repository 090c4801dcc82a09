/*
 * Describes a gym's waiver as decoded from snake_case fields, with defaults so absent fields still
 * decode. A waiver is either a text body or a source PDF whose signer and optional guardian
 * signatures are placed by page and rectangle, and COLUMNS lists the fields to fetch.
 */
package com.ralnodor.app.feature.social.waivers

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class WaiverDocument(
    val id: String,
    @SerialName("gym_id") val gymId: String,
    val title: String = "",
    val body: String? = null,
    val version: String = "",
    @SerialName("needs_initials") val needsInitials: Boolean = false,
    @SerialName("sort_order") val sortOrder: Int = 0,
    @SerialName("is_active") val isActive: Boolean = true,
    @SerialName("source_pdf_path") val sourcePdfPath: String? = null,
    @SerialName("source_pdf_hash") val sourcePdfHash: String? = null,
    @SerialName("signature_page") val signaturePage: Int? = null,
    @SerialName("signature_rect") val signatureRect: SignatureRect? = null,
    @SerialName("requires_guardian") val requiresGuardian: Boolean = false,
    @SerialName("guardian_signature_page") val guardianSignaturePage: Int? = null,
    @SerialName("guardian_signature_rect") val guardianSignatureRect: SignatureRect? = null,
) {
    companion object {
        const val COLUMNS =
            "id, gym_id, title, body, version, needs_initials, sort_order, " +
                "source_pdf_path, source_pdf_hash, signature_page, signature_rect, requires_guardian, " +
                "guardian_signature_page, guardian_signature_rect, is_active"
    }

    /**
     * Recomputed on every access from the body's UTF-8 bytes, and null when there is no body.
     */
    val bodyHash: String? get() = body?.let { WaiverSigningUi.sha256Hex(it.toByteArray()) }

    /**
     * Any non-null source path makes this a PDF waiver, even if a body is also present.
     */
    val isPdf: Boolean get() = sourcePdfPath != null

    /** An unknown age is treated as a minor, so a guardian is required whenever the document asks for one. */
    fun needsGuardian(age: Int?): Boolean = requiresGuardian && (age ?: 0) < 18
}
