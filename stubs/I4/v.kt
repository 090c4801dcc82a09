// Stands for Ktor's Headers (minified I4.v).
package I4

typealias v = io.ktor.http.Headers
