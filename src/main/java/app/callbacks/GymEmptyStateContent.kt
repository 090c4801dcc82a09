@file:JvmName("GymEmptyStateContentKt")
package app.callbacks

import io.ktor.http.ContentType

/** A media type with its parameters: ktor's ContentType. */
typealias GymEmptyStateContent = ContentType

/** The media type that matches any type and subtype. */
val ContentType.Companion.ANY: ContentType get() = ContentType.Any
