// Stands for Ktor's ContentType.Companion (minified I4.s_2): a = parse.
package I4

import io.ktor.http.ContentType

object s_2 {
    @JvmStatic
    fun a(value: String): ContentType = ContentType.parse(value)
}
