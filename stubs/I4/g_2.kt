// Stands for Ktor's ContentType.Image (minified I4.g_2): a = PNG.
package I4

import io.ktor.http.ContentType

object g_2 {
    @JvmField
    val a: ContentType = ContentType.Image.PNG
}
