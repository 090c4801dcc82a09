package http

import io.ktor.http.decodeURLQueryComponent
import io.ktor.http.encodeURLParameter

/** URL parameter codec: names and values are encoded for a query and decoded back. */
object UrlCodec {
    /** Percent-encodes [text] as a query parameter; [spaceToPlus] writes spaces as '+'. */
    @JvmStatic
    fun encode(text: String, spaceToPlus: Boolean): String = text.encodeURLParameter(spaceToPlus)

    /**
     * Decodes a query component, with Kotlin's default-argument mask: bit 1 takes start 0, bit 2
     * end at the text's length, bit 4 plusIsSpace false (bit 8, the charset, is always UTF-8).
     */
    @JvmStatic
    fun encodeWithDefaults(plusIsSpace: Boolean, text: String, start: Int, end: Int, mask: Int): String =
        text.decodeURLQueryComponent(
            start = if (mask and 1 != 0) 0 else start,
            end = if (mask and 2 != 0) text.length else end,
            plusIsSpace = if (mask and 4 != 0) false else plusIsSpace,
        )
}
