// Stands for Ktor's HttpRequestBuilder (minified F4.d_2): a = url, c = headers, d = body and
// d(method) sets the method (members beside their callers, e.g.
// stubs/com/ralnodor/app/feature/gym/FunctionRequestMembers.kt).
package F4

typealias d_2 = io.ktor.client.request.HttpRequestBuilder
