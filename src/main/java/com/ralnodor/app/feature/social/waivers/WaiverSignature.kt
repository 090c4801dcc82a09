/*
 * Holds one waiver signature decoded with kotlinx.serialization from snake_case fields. Only id
 * and gym_id must be present, since every other field has a default. Two computed getters derive a
 * document/version key and a signing time that falls back to the epoch.
 */
package com.ralnodor.app.feature.social.waivers

import com.ralnodor.app.feature.social.data.SocialFeedUtils
import java.time.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * For example, document id "ABC" with version "2" gives key "abc|2", and a null id with the same
 * version gives "-|2". Signatures of the same document version therefore share a key, whatever the
 * letter case of the id.
 */
@Serializable
data class WaiverSignature(
    val id: String,
    @SerialName("gym_id") val gymId: String,
    @SerialName("user_id") val userId: String? = null,
    @SerialName("document_id") val documentId: String? = null,
    @SerialName("document_title") val documentTitle: String = "",
    @SerialName("document_version") val documentVersion: String = "",
    @SerialName("signed_name") val signedName: String = "",
    @SerialName("signed_at") val signedAt: String = "",
    @SerialName("pdf_path") val pdfPath: String? = null,
    @SerialName("guardian_signed_name") val guardianSignedName: String? = null,
    @SerialName("guardian_relationship") val guardianRelationship: String? = null,
) {
    /** Lower-cased document id (or "-") + version. */
    val key: String get() = "${documentId?.lowercase() ?: "-"}|$documentVersion"

    /** Parsed signed-at, or the epoch when it can't be parsed. */
    val signed: Instant get() =
        SocialFeedUtils.parseInstant(signedAt) ?: Instant.EPOCH
}
