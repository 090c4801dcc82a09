// Stands for Sentry's R8-merged deserializers of the io.sentry package (minified io.sentry.d_2):
// kind 0 reads a Breadcrumb.
@file:JvmName("SentryDeserializersD2")
package io.sentry

fun d_2(kind: Int): JsonDeserializer<Breadcrumb> = when (kind) {
    0 -> Breadcrumb.Deserializer()
    else -> throw IllegalArgumentException("deserializer kind $kind")
}
