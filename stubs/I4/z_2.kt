// Stands for Ktor's HttpMessageBuilder (minified I4.z_2); its headers getter is a() (see
// stubs/app/support/AppHelpersMembers.kt).
package I4

typealias z_2 = io.ktor.http.HttpMessageBuilder
