// Stands for Ktor's HeadersBuilder (minified I4.u_2).
package I4

typealias u_2 = io.ktor.http.HeadersBuilder
