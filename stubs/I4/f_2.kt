// Stands for Ktor's ContentType.Application (minified I4.f_2): i = PDF, the type the waiver uploads set.
package I4

import io.ktor.http.ContentType

object f_2 {
    @JvmField
    val i: ContentType = ContentType.Application.Pdf
}
