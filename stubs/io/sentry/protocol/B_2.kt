// Stands for Sentry's R8-merged protocol deserializers (minified io.sentry.protocol.B_2): kind 2
// reads a User.
@file:JvmName("SentryProtocolDeserializersB2")
package io.sentry.protocol

import io.sentry.JsonDeserializer

fun B_2(kind: Int): JsonDeserializer<User> = when (kind) {
    2 -> User.Deserializer()
    else -> throw IllegalArgumentException("deserializer kind $kind")
}
