// Stands for Ktor's HttpRequestBuilder, under the name the tree's request callbacks import it by.
package app.http

typealias RequestBuilder = io.ktor.client.request.HttpRequestBuilder
