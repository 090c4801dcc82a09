// Stands for Ktor's TypeInfo (minified N4.a_2); a = type, b = kotlinType (see
// stubs/app/support/AppHelpersMembers.kt).
package N4

typealias a_2 = io.ktor.util.reflect.TypeInfo
