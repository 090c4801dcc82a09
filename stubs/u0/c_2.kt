// Stands for androidx.core's FontRequest (minified u0.c_2).
package u0

typealias c_2 = androidx.core.provider.FontRequest
