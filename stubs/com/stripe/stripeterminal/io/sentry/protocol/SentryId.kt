// Stand-in for the error reporter the card terminal SDK carries inside it (R8 moved it under the
// SDK's package); the app reaches only these members of it.
package com.stripe.stripeterminal.io.sentry.protocol

import java.util.UUID

/** An event id: a UUID written as 32 lowercase hex digits. */
class SentryId {
    companion object {
        /** The id text for [uuid]. */
        @JvmStatic
        fun a(id: SentryId?, uuid: UUID): String = uuid.toString().lowercase().replace("-", "")

        /** The id text for [text], a UUID with or without dashes; anything else is refused. */
        @JvmStatic
        fun c(id: SentryId?, text: String): String {
            val normalized = text.lowercase().replace("-", "")
            require(normalized.length == 32) {
                "not a UUID: $text"
            }
            return normalized
        }
    }
}
