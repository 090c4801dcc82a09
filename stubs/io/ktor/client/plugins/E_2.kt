// Stands for ktor's HttpRetryDelayContext (minified name E_2); a is the response being retried, if any.
@file:JvmName("MinifiedHttpRetryDelayContextKt")
package io.ktor.client.plugins

import io.ktor.client.statement.HttpResponse

typealias E_2 = HttpRetryDelayContext

val HttpRetryDelayContext.a: HttpResponse? get() = response
