package com.ralnodor.app.feature.social.waivers

/** Default content type for page items: none. */
object PdfPageKeyNone : Function1<Int?, Nothing?> {
    /**
     * Ignores the index and always returns null.
     */
    override fun invoke(index: Int?): Nothing? = null
}
