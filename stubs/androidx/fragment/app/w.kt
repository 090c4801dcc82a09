// Stands for the string-building helpers R8 merged into androidx.fragment.app's class w (its own members
// are not called): q(a, b) = a + b, s(a, b, c, d, e) = the five joined, u(builder, a, b, c) appends three
// and returns the text, w(a, b, c, d, e) = a new StringBuilder holding the five.
package androidx.fragment.app

object w {
    @JvmStatic
    fun q(a: Any?, b: Any?): String = "$a$b"

    @JvmStatic
    fun s(a: Any?, b: Any?, c: Any?, d: Any?, e: Any?): String = "$a$b$c$d$e"

    @JvmStatic
    fun u(builder: StringBuilder, a: Any?, b: Any?, c: Any?): String =
        builder.append(a).append(b).append(c).toString()

    @JvmStatic
    fun w(a: Any?, b: Any?, c: Any?, d: Any?, e: Any?): StringBuilder =
        StringBuilder().append(a).append(b).append(c).append(d).append(e)
}
