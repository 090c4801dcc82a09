// Stands for ktor's CaseInsensitiveString (minified name d_2), a key of a case-insensitive map:
// a = the text as given; equal and hashed ignoring case.
package io.ktor.util

class d_2(@JvmField val a: String) {
    private val hash = a.lowercase().hashCode()

    override fun equals(other: Any?): Boolean = other is d_2 && other.a.equals(a, ignoreCase = true)

    override fun hashCode(): Int = hash

    override fun toString(): String = a
}
