// Stands for Ktor's ContentType (minified I4.i).
package I4

typealias i = io.ktor.http.ContentType
