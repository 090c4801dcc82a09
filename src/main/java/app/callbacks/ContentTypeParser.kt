package app.callbacks

import app.util2.AppUtils
import io.ktor.http.BadContentTypeFormatException

/** Utility for parsing Content-Type header values into [GymEmptyStateContent]. */
class ContentTypeParser {
    companion object {
        /**
         * Parses a content-type string into [GymEmptyStateContent].
         * @throws BadContentTypeFormatException if format is invalid
         */
        @JvmStatic
        fun parse(value: String): GymEmptyStateContent {
            // Blank input short-circuits to ANY before any header parsing.
            if (value.isBlank()) {
                return GymEmptyStateContent.ANY
            }

            val parts = AppUtils.parseCookieHeader(value)

            // Only the last parsed header value is used; a bare "*" means any type
            val main = parts.last()
            val fullType = main.value
            val slashIndex = fullType.indexOf('/')
            if (slashIndex == -1) {
                if (fullType.trim() == "*")
                    return GymEmptyStateContent.ANY
                else
                    throw BadContentTypeFormatException(value)
            }

            val type = fullType.substring(0, slashIndex).trim()
            // A missing type, as in "/plain", is rejected.
            if (type.isEmpty()) throw BadContentTypeFormatException(value)

            val subtype = fullType.substring(slashIndex + 1).trim()

            // Only the outer whitespace is trimmed, so "te xt/plain" is rejected.
            if (type.contains(' ') || subtype.contains(' ')) {
                throw BadContentTypeFormatException(value)
            }

            // Both "text/" and "a/b/c" are rejected.
            if (subtype.isEmpty() || subtype.contains('/')) {
                throw BadContentTypeFormatException(value)
            }

            return GymEmptyStateContent(type, subtype, main.params)
        }

        @JvmField
        val defaultInstance: ContentTypeParser = ContentTypeParser()

        @JvmField
        val alternateInstance: ContentTypeParser = ContentTypeParser()
    }
}
