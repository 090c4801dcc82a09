/*
 * Describes one gym waiver as serialized data, mapping snake_case keys to properties with
 * defaults. Waivers backed by a source PDF also carry a page and rectangle for the signature and,
 * when required, for a guardian's.
 */
package com.ralnodor.app.feature.gym.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only id and gym_id lack defaults, so they are the only keys the input must contain.
 */
@Serializable
data class GymWaiverDocument(
    val id: String,
    @SerialName("gym_id") val gymId: String,
    val title: String = "",
    val body: String? = null,
    val version: String = "",
    @SerialName("needs_initials") val needsInitials: Boolean = false,
    @SerialName("sort_order") val sortOrder: Int = 0,
    @SerialName("is_active") val isActive: Boolean = true,
    // PDF source and signature placement fields
    @SerialName("source_pdf_path") val sourcePdfPath: String? = null,
    @SerialName("source_pdf_hash") val sourcePdfHash: String? = null,
    @SerialName("signature_page") val signaturePage: Int? = null,
    @SerialName("signature_rect") val signatureRect: GymSignatureRect? = null,
    @SerialName("requires_guardian") val requiresGuardian: Boolean = false,
    @SerialName("guardian_signature_page") val guardianSignaturePage: Int? = null,
    @SerialName("guardian_signature_rect") val guardianSignatureRect: GymSignatureRect? = null,
) {
    /** Key of the form "id|version", with the id lowercased. */
    val signatureKey: String get() = "${id.lowercase()}|$version"

    /**
     * Only the presence of the path counts; the hash and placement fields are not checked.
     */
    val isPDF: Boolean get() = sourcePdfPath != null
}
