// Stands for Ktor's URL builder helpers (minified I4.K_2): b = URLBuilder.takeFrom(urlString).
package I4

import io.ktor.http.URLBuilder
import io.ktor.http.takeFrom

object K_2 {
    @JvmStatic
    fun b(url: URLBuilder, urlString: String): URLBuilder = url.takeFrom(urlString)
}
