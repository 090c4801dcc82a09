// R8-merged helpers filed under androidx.compose.foundation.layout.e0_2; q(text) starts a
// StringBuilder holding text (Room's query builders).
package androidx.compose.foundation.layout

object e0_2 {
    @JvmStatic
    fun q(text: String): StringBuilder = StringBuilder(text)

    /** Appends value then suffix to sb and returns its text. */
    @JvmStatic
    fun k(sb: StringBuilder, value: Int, suffix: String): String = sb.append(value).append(suffix).toString()
}
