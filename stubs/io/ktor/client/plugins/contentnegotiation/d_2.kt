// Stands for ktor's ContentNegotiation file class (minified name d_2); c is the ContentNegotiation plugin.
package io.ktor.client.plugins.contentnegotiation

object d_2 {
    @JvmField
    val c = ContentNegotiation
}
