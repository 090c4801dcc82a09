// Stands for Ktor's HttpMethod.Companion (minified I4.A_2): b = Get, c = Post.
package I4

import io.ktor.http.HttpMethod

object A_2 {
    @JvmField
    val b: HttpMethod = HttpMethod.Get

    @JvmField
    val c: HttpMethod = HttpMethod.Post
}
