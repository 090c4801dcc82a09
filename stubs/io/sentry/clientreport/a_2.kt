// Stands for Sentry's R8-merged protocol deserializers (minified io.sentry.clientreport.a_2): kind 8
// reads DebugMeta, 19 Request, 21 SdkVersion, 23 SentryId; c reads Contexts.
package io.sentry.clientreport

import io.sentry.ILogger
import io.sentry.JsonDeserializer
import io.sentry.ObjectReader
import io.sentry.protocol.Contexts
import io.sentry.protocol.DebugMeta
import io.sentry.protocol.Request
import io.sentry.protocol.SdkVersion
import io.sentry.protocol.SentryId

class a_2(private val kind: Int) : JsonDeserializer<Any> {
    override fun deserialize(reader: ObjectReader, logger: ILogger): Any = when (kind) {
        8 -> DebugMeta.Deserializer().deserialize(reader, logger)
        19 -> Request.Deserializer().deserialize(reader, logger)
        21 -> SdkVersion.Deserializer().deserialize(reader, logger)
        23 -> SentryId.Deserializer().deserialize(reader, logger)
        else -> throw IllegalArgumentException("deserializer kind $kind")
    }

    companion object {
        @JvmStatic
        fun c(reader: ObjectReader, logger: ILogger): Contexts = Contexts.Deserializer().deserialize(reader, logger)
    }
}
