package com.ralnodor.app.feature.share

/** Measures of share card parts. */
object ShareCardMetrics {
    /** The height one line of [part] takes. */
    fun measure(part: ShareCardPart): Float = lineHeight(part)
}
