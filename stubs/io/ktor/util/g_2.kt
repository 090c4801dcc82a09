// Stands for ktor's TextKt (minified name g_2): b(text) = text.caseInsensitive(), the map key d_2.
package io.ktor.util

object g_2 {
    @JvmStatic
    fun b(text: String): d_2 = d_2(text)
}
