package http

import io.ktor.http.ContentType

/** Ktor's content-type matcher, under the name the client setup uses. */
typealias MimeTypeMatcher = io.ktor.http.ContentTypeMatcher

/** The content types the client registers converters for. */
object MimeTypes {
    @JvmField val JSON: ContentType = ContentType.Application.Json
}
