// Stands for ktor's charset helpers (minified a.b_2): H = Charset.name.
package a

import io.ktor.utils.io.charsets.name
import java.nio.charset.Charset

object b_2 {
    @JvmStatic
    fun H(charset: Charset): String = charset.name
}
