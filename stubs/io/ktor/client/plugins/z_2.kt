// Stands for the delay function of ktor's HttpRequestRetry (minified name z_2): the retry context and
// the attempt number give the delay in milliseconds.
package io.ktor.client.plugins

typealias z_2 = (HttpRetryDelayContext, Int) -> Long
