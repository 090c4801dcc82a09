// Stands for ktor's ContentNegotiationConfig.ConverterRegistration (minified name a_2): a converter,
// the content type it sends and the matcher of the types it reads. The config's registrations list
// (minified b) is ktor-internal: adding a registration to it here goes through the public
// register(contentType, converter, matcher), which stores the same registration.
@file:JvmName("MinifiedConverterRegistrationKt")
package io.ktor.client.plugins.contentnegotiation

import io.ktor.http.ContentType
import io.ktor.http.ContentTypeMatcher
import io.ktor.serialization.ContentConverter

class a_2(val converter: ContentConverter, val contentType: ContentType, val matcher: ContentTypeMatcher)

/** The registrations of a config, as callers add to them. */
class ConverterRegistrations(private val config: ContentNegotiationConfig) {
    fun add(registration: a_2): Boolean {
        config.register(registration.contentType, registration.converter, registration.matcher) {}
        return true
    }
}

val ContentNegotiationConfig.b: ConverterRegistrations get() = ConverterRegistrations(this)
