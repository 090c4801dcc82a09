// Stands for Ktor's ContentType.Application (minified I4.k_2): c = Json.
package I4

import io.ktor.http.ContentType

object k_2 {
    @JvmField
    val c: ContentType = ContentType.Application.Json
}
