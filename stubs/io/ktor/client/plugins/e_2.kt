// Stands for ktor's DefaultRequest class (minified name e_2); b is its installable plugin.
package io.ktor.client.plugins

object e_2 {
    @JvmField
    val b: DefaultRequest.Plugin = DefaultRequest.Plugin
}
