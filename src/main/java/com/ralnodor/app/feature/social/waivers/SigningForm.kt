package com.ralnodor.app.feature.social.waivers

/**
 * firstWordOfName of "  Ana Lee " is "Ana"; a blank name gives "this member". loadingPdf defaults
 * to true, so a new form starts out loading.
 */
data class SigningForm(
    val step: SigningStep = SigningStep.Member,
    val typedName: String = "",
    val hasReadToEnd: Boolean = false,
    val agreed: Boolean = false,
    val hasOpenedPdf: Boolean = false,
    /** Guardian attestation. */
    val guardianName: String = "",
    val guardianRelationship: GuardianRelationship = GuardianRelationship.Parent,
    val guardianPhone: String = "",
    val guardianEmail: String = "",
    val guardianHasRead: Boolean = false,
    val guardianAgreed: Boolean = false,
    val loadingPdf: Boolean = true,
    val pdfFailure: String? = null,
    val busy: Boolean = false,
    val problem: String? = null,
    val waiverId: String? = null,
    val documentContent: String? = null,
    val memberName: String = "",
    val phone: String = "",
    val email: String = "",
    val readingSourcePdf: Boolean = false,
    val sourcePdfError: String? = null,
    val signing: Boolean = false,
    val submitting: Boolean = false,
    val submitError: String? = null,
) {
    /** The member's name for guardian wording: the typed name, else the name on the profile. */
    fun memberDisplayName(): String = typedName.trim().ifEmpty { memberName }

    /** First word of the typed name, falling back to a neutral phrase. */
    val firstWordOfName: String
        get() = typedName.trim().split(" ").firstOrNull()
            ?.takeIf { it.isNotEmpty() } ?: "this member"
}
