// Stands for ktor's HttpClientConfig.install under its minified name a.
@file:JvmName("MinifiedHttpClientConfigKt")
package io.ktor.client

import io.ktor.client.plugins.HttpClientPlugin

/** install(plugin) { configure(this) }, with a configure block of any function type taking the plugin's config. */
@Suppress("UNCHECKED_CAST")
fun <B : Any, P : Any> HttpClientConfig<*>.a(plugin: HttpClientPlugin<B, P>, configure: Any) =
    install(plugin) { (configure as (Any?) -> Any?).invoke(this) }
