// Stands for Ktor's StringValuesBuilder (minified W4.A_2) and the member decompiled code calls on it
// under its minified name: q = appendAll(StringValues).
@file:JvmName("MinifiedStringValuesBuilderKt")
package W4

import io.ktor.util.StringValues
import io.ktor.util.StringValuesBuilder

typealias A_2 = StringValuesBuilder

fun StringValuesBuilder.q(values: StringValues) = appendAll(values)
