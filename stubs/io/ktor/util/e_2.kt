// Stands for the attributes class ktor's Attributes(concurrent = true) makes (minified name e_2):
// callers build an empty, thread-safe attribute map with e_2().
@file:JvmName("MinifiedAttributesKt")
package io.ktor.util

fun e_2(): Attributes = Attributes(concurrent = true)
