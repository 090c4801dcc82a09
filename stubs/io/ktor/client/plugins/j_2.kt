// Stands for ktor's DefaultTransformersKt (minified name j_2): a(client) = client.defaultTransformers(),
// the body transformers every HttpClient installs.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package io.ktor.client.plugins

import io.ktor.client.HttpClient

object j_2 {
    @JvmStatic
    fun a(client: HttpClient) = client.defaultTransformers()
}
