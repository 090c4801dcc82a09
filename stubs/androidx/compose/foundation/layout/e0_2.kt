// Stands for an R8 outline holder (foundation.layout.e0_2): x(composer, a, b, c) closes three groups
// (end(isNode) for each flag in turn), u(bits, content, composer, composer, isNode) draws slot content and
// closes its group; the rest build strings: e(value, prefix, suffix), j(a, separator, b), k(builder,
// value, suffix), i(prefix, a, b, middle, suffix), q(text) = StringBuilder(text).
package androidx.compose.foundation.layout

import androidx.compose.runtime.Composer
import androidx.compose.runtime.q

object e0_2 {
    @JvmStatic
    fun x(composer: Composer, first: Boolean, second: Boolean, third: Boolean) {
        composer.q(first)
        composer.q(second)
        composer.q(third)
    }

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun u(bits: Int, content: Any, composer: Composer, groupComposer: Composer, isNode: Boolean) {
        (content as Function2<Composer, Int, Any?>).invoke(composer, bits)
        groupComposer.q(isNode)
    }

    @JvmStatic
    fun e(value: Any?, prefix: String, suffix: String): String = prefix + value + suffix

    @JvmStatic
    fun j(first: Any?, separator: String, second: Any?): String = first.toString() + separator + second

    @JvmStatic
    fun k(builder: StringBuilder, value: Any?, suffix: String): String = builder.append(value).append(suffix).toString()

    @JvmStatic
    fun i(prefix: String, first: Any?, second: Any?, middle: String, suffix: String): String =
        prefix + first + middle + second + suffix

    @JvmStatic
    fun q(text: String): StringBuilder = StringBuilder(text)
}
