// Stands for ktor's KotlinxSerializationConverter (minified name e_2).
package io.ktor.serialization.kotlinx

typealias e_2 = KotlinxSerializationConverter
