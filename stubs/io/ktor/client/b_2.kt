// Stands for ktor's HttpClient (minified name b_2), as the client's own set-up lambdas receive it.
package io.ktor.client

typealias b_2 = HttpClient
