package lambdas

import io.ktor.http.ContentType
import io.ktor.http.ContentTypeMatcher

/**
 * Small matchers selected by [kind]; kind 22 matches every content type that matches [value]
 * (a ContentType), parameters included.
 */
class IndexedLambda(val value: Any?, val kind: Int) : ContentTypeMatcher {
    override fun contains(contentType: ContentType): Boolean = when (kind) {
        22 -> contentType.match(value as ContentType)
        else -> false
    }
}
