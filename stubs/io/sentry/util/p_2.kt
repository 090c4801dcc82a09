// Stands for Sentry's UUIDStringUtils (minified io.sentry.util.p_2): b = toSentryIdString.
package io.sentry.util

import java.util.UUID

object p_2 {
    @JvmStatic
    fun b(uuid: UUID): String = UUIDStringUtils.toSentryIdString(uuid)
}
