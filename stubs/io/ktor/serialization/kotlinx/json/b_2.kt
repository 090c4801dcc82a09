// Stands for ktor's JsonSupport file class (minified name b_2); a is its DefaultJson.
package io.ktor.serialization.kotlinx.json

object b_2 {
    @JvmField
    val a = DefaultJson
}
