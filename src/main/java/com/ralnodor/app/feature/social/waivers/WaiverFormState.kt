package com.ralnodor.app.feature.social.waivers

/**
 * The waiver editor's form: the document's name and version, the picked PDF's page count, the
 * page on screen, which signature box is being placed and on which page, and whether members
 * under [minorAge] need a guardian's signature too. error and loading follow reading the PDF.
 */
data class WaiverFormState(
    val name: String = "",
    val version: String = "",
    val email: String = "",
    @JvmField val pageCount: Int = 0,
    @JvmField val pageMax: Int = 0,
    @JvmField val pageIndex: Int = 0,
    val signaturePage: Int = 0,
    @JvmField val activeBox: SignatureBox = SignatureBox.Member,
    val minorConsent: Boolean = false,
    val minorAge: Int = DEFAULT_MINOR_AGE,
    val loading: Boolean = false,
    val error: String? = null,
) {
    /** The age a new guardian requirement starts at. */
    val defaultMinorAge: Int get() = DEFAULT_MINOR_AGE

    /** Makes [box] the one being placed. */
    fun withSignatureBox(box: SignatureBox) = copy(activeBox = box)

    /** Shows page [index], kept within the document's pages. */
    fun withPageIndex(index: Int) = copy(pageIndex = index.coerceIn(0, pageMax.coerceAtLeast(0)))

    companion object {
        const val DEFAULT_MINOR_AGE = 18
    }
}
